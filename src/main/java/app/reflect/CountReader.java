/*
 * Returns an int read from an object by calling a no-argument method found through reflection. The
 * class and method names come from StringResolver. The method is found once, made accessible and
 * kept in cachedMethod, so later calls only invoke it. Errors of any kind reach the caller as
 * thrown, without wrapping and without a checked-exception declaration.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class CountReader
{

    private static Class<?> targetClass;
    private static Method cachedMethod;

    public static int getCount(Object target)
    {
        try
        {
            Class<?> cls = targetClass;
            Method method;
            Method methodObj = cachedMethod;
            if (methodObj == null)
            {
                String className = StringResolver.resolve("66324");
                String methodName = StringResolver.resolve("66325");
                try
                {
                    // The static field keeps the class named by the string; the hierarchy walk
                    // below moves only the local cls.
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
                            // Example: a method declared only in the grandparent fails on the
                            // named class and on its parent, then succeeds on the third try.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                method = lookedUp;

                method.setAccessible(true);

                methodObj = method;
                // The cache is written last, so any failed step above leaves it null and the next
                // call retries.
                cachedMethod = methodObj;

            }

            Object[] args = new Object[0];
            try
            {
                Object obj = methodObj.invoke(target, args);
                // The boxed result is unboxed here: a null result gives NullPointerException and a
                // non-Integer result gives ClassCastException.
                return (Integer) obj;
            }
            catch (InvocationTargetException ite)
            {
                // This unwraps the exception so that the one thrown by the invoked method itself
                // reaches the caller.
                throw ite.getCause();
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
