/*
 * Returns a String source from an object by invoking a no-argument method found through
 * reflection. The class and method names come from StringResolver. The method is looked up once,
 * made accessible and cached in cachedMethod, and later calls reuse it. Errors of any kind reach
 * the caller unwrapped through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class SourceReader
{

    private static Class<?> targetClass;
    private static Method cachedMethod;

    public static String getSource(Object target)
    {
        try
        {
            Class<?> cls = targetClass;
            Method method;
            Method methodObj = cachedMethod;
            if (methodObj == null)
            {
                String className = StringResolver.resolve("66659");
                String methodName = StringResolver.resolve("66660");
                try
                {
                    // The static field keeps the named class, while the walk below moves only the
                    // local cls.
                    targetClass = ReflectionUtils.forName(className);
                    cls = targetClass;
                }
                catch (ClassNotFoundException e)
                {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class<?>[] paramTypes = new Class<?>[0];
                Method lookedUp;

                try
                {
                    lookedUp = ReflectionUtils.getMethod(cls, methodName, paramTypes);
                }
                catch (NoSuchMethodException nsme)
                {
                    // walk up the class hierarchy until a declared method matches
                    while (true)
                    {
                        try
                        {
                            lookedUp = ReflectionUtils.findDeclaredMethod(cls,
                                methodName, paramTypes);
                            break;
                        }
                        catch (NoSuchMethodException e)
                        {
                            // Example: with the method declared in the parent, the named class
                            // fails, cls steps to the parent, and the second try succeeds.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                method = lookedUp;

                method.setAccessible(true);

                methodObj = method;
                // The cache is written after setAccessible, so a lookup that throws leaves it null
                // for a retry on the next call.
                cachedMethod = methodObj;

            }

            Object[] args = new Object[0];
            try
            {
                Object obj = methodObj.invoke(target, args);
                // A null result is returned as null; a non-String result fails this cast with
                // ClassCastException.
                return (String) obj;
            }
            catch (InvocationTargetException ite)
            {
                // The caller sees the invoked method's own exception in place of
                // InvocationTargetException.
                throw ite.getCause();
            }
        }
        catch (Throwable thrown)
        {
            // Checked exceptions pass through here as well, because rethrow throws them without
            // wrapping.
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
