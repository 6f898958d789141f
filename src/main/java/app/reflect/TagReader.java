/*
 * Returns a String tag from an object by calling a no-argument method found through reflection.
 * The class and method names come from StringResolver. The first call finds the method, makes it
 * accessible and caches it; later calls only invoke the cached Method. Failures of any kind reach
 * the caller as the original throwable.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TagReader
{

    private static Class<?> targetClass;
    private static Method cachedMethod;

    public static String getTag(Object target)
    {
        try
        {
            Class<?> cls = targetClass;
            Method method;
            Method methodObj = cachedMethod;
            if (methodObj == null)
            {
                String className = StringResolver.resolve("66508");
                String methodName = StringResolver.resolve("66509");
                try
                {
                    // The static field records the class named by the string; superclasses reached
                    // below stay in cls.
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
                            // Example: for a method declared two levels up, this step runs twice
                            // before the third attempt breaks out.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                method = lookedUp;

                method.setAccessible(true);

                methodObj = method;
                // The cache is set last, so a failure above leaves it null and the whole lookup is
                // repeated next time.
                cachedMethod = methodObj;

            }

            Object[] args = new Object[0];
            try
            {
                Object obj = methodObj.invoke(target, args);
                // A null result passes through as null; a non-String result throws
                // ClassCastException.
                return (String) obj;
            }
            catch (InvocationTargetException ite)
            {
                // This rethrows the invoked method's own exception instead of the reflection
                // wrapper.
                throw ite.getCause();
            }
        }
        catch (Throwable thrown)
        {
            // Any throwable, checked or not, is passed on unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
