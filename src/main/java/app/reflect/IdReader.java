/*
 * Returns a String id from an object by invoking a no-argument method found through reflection.
 * The class and method names come from StringResolver. The method is looked up and made accessible
 * on the first call, then cached so that later calls go straight to invoke. Failures reach the
 * caller as the original exception, through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IdReader
{

    private static Class<?> targetClass;
    private static Method cachedMethod;

    public static String getId(Object target)
    {
        try
        {
            Class<?> cls = targetClass;
            Method method;
            Method methodObj = cachedMethod;
            if (methodObj == null)
            {
                String className = StringResolver.resolve("66541");
                String methodName = StringResolver.resolve("66542");
                try
                {
                    // The static field keeps the class found by name; superclasses visited below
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
                            // Example: for a method declared in the parent, the first attempt on
                            // the named class fails, cls becomes the parent, and the second
                            // attempt succeeds.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                method = lookedUp;

                method.setAccessible(true);

                methodObj = method;
                // The cache is written after setAccessible, so a failure before this point leaves
                // it null and the lookup is retried.
                cachedMethod = methodObj;

            }

            Object[] args = new Object[0];
            try
            {
                Object obj = methodObj.invoke(target, args);
                // A null result is returned as null; any other non-String result throws
                // ClassCastException.
                return (String) obj;
            }
            catch (InvocationTargetException ite)
            {
                // The invoked method's own exception is rethrown instead of the
                // InvocationTargetException wrapper.
                throw ite.getCause();
            }
        }
        catch (Throwable thrown)
        {
            // Checked exceptions pass out here too, because rethrow hides them from the compiler
            // instead of wrapping them.
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
