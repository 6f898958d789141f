/*
 * Returns a String version from an object by invoking a no-argument method found through
 * reflection. The class and method names come from StringResolver. The first call resolves the
 * method, makes it accessible and caches it in cachedMethod; later calls reuse it. All failures
 * reach the caller as the original throwable through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VersionReader
{

    private static Class<?> targetClass;
    private static Method cachedMethod;

    public static String getVersion(Object target)
    {
        try
        {
            Class<?> cls = targetClass;
            Method method;
            Method methodObj = cachedMethod;
            if (methodObj == null)
            {
                String className = StringResolver.resolve("66578");
                String methodName = StringResolver.resolve("66579");
                try
                {
                    // The static field records the named class; superclasses visited by the walk
                    // live only in cls.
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
                            // Example: with the method declared in the parent, the first attempt
                            // fails, cls becomes the parent, and the second attempt breaks out.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                method = lookedUp;

                method.setAccessible(true);

                methodObj = method;
                // The cache is stored after setAccessible, so a failed lookup leaves it null and
                // is repeated on the next call.
                cachedMethod = methodObj;

            }

            Object[] args = new Object[0];
            try
            {
                Object obj = methodObj.invoke(target, args);
                // A null result is returned as null; a non-String result throws
                // ClassCastException.
                return (String) obj;
            }
            catch (InvocationTargetException ite)
            {
                // The caller receives the exception thrown by the invoked method itself, not the
                // reflection wrapper.
                throw ite.getCause();
            }
        }
        catch (Throwable thrown)
        {
            // Checked and unchecked throwables alike leave unchanged, since rethrow does not wrap
            // them.
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
