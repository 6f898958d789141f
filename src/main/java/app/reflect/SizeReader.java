/*
 * Returns an int size from an object by calling a no-argument method found through reflection. The
 * class and method names come from StringResolver. The first call resolves the method, makes it
 * accessible and caches it; later calls go straight to invoke. Any failure reaches the caller as
 * the original throwable.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class SizeReader
{

    private static Class<?> targetClass;
    private static Method cachedMethod;

    public static int getSize(Object target)
    {
        try
        {
            Class<?> cls = targetClass;
            Method method;
            Method methodObj = cachedMethod;
            if (methodObj == null)
            {
                String className = StringResolver.resolve("66367");
                String methodName = StringResolver.resolve("66368");
                try
                {
                    // The static field records the class found by name; superclasses visited by
                    // the walk stay in cls.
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
                            // Example: a method declared in the grandparent is reached after two
                            // steps up, on the third findDeclaredMethod attempt.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                method = lookedUp;

                method.setAccessible(true);

                methodObj = method;
                // Storing the cache last means a failed lookup leaves it null and is retried on
                // the next call.
                cachedMethod = methodObj;

            }

            Object[] args = new Object[0];
            try
            {
                Object obj = methodObj.invoke(target, args);
                // The Integer is unboxed: a null result throws NullPointerException, and a
                // non-Integer result throws ClassCastException.
                return (Integer) obj;
            }
            catch (InvocationTargetException ite)
            {
                // The exception raised by the invoked method itself is rethrown, not the
                // reflection wrapper.
                throw ite.getCause();
            }
        }
        catch (Throwable thrown)
        {
            // Every throwable, including reflection errors, leaves through rethrow without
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
