/*
 * Returns a String name from an object by calling a no-argument method found through reflection.
 * The class and method names come from StringResolver. The method is found and made accessible on
 * the first call and cached in cachedMethod, so later calls only invoke it. Exceptions of any kind
 * leave unwrapped through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class NameReader
{

    private static Class<?> targetClass;
    private static Method cachedMethod;

    public static String getName(Object target)
    {
        try
        {
            Class<?> cls = targetClass;
            Method method;
            Method methodObj = cachedMethod;
            if (methodObj == null)
            {
                String className = StringResolver.resolve("66417");
                String methodName = StringResolver.resolve("66418");
                try
                {
                    // The static field keeps the class named by the string; the walk below changes
                    // only the local cls.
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
                            // Example: a method declared in the parent fails on the named class,
                            // and the second attempt, on the parent, breaks out.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                method = lookedUp;

                method.setAccessible(true);

                methodObj = method;
                // The cache is set last, so if any step above throws, it stays null and the lookup
                // is retried.
                cachedMethod = methodObj;

            }

            Object[] args = new Object[0];
            try
            {
                Object obj = methodObj.invoke(target, args);
                // A null result is returned as null; a non-String result fails the cast with
                // ClassCastException.
                return (String) obj;
            }
            catch (InvocationTargetException ite)
            {
                // This surfaces the invoked method's own exception rather than
                // InvocationTargetException.
                throw ite.getCause();
            }
        }
        catch (Throwable thrown)
        {
            // Checked and unchecked throwables alike pass out unchanged, since rethrow avoids any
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
