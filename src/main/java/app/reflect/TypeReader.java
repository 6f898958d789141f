/*
 * Returns a String type from an object by calling a no-argument method found through reflection.
 * The class and method names come from StringResolver. The method is found once, made accessible
 * and cached in cachedMethod, so later calls go straight to invoke. Exceptions of every kind reach
 * the caller unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TypeReader
{

    private static Class<?> targetClass;
    private static Method cachedMethod;

    public static String getType(Object target)
    {
        try
        {
            Class<?> cls = targetClass;
            Method method;
            Method methodObj = cachedMethod;
            if (methodObj == null)
            {
                String className = StringResolver.resolve("66619");
                String methodName = StringResolver.resolve("66620");
                try
                {
                    // The static field keeps the class found by name; the walk below changes only
                    // the local cls.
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
                            // Example: a method declared in the grandparent fails on the named
                            // class and on the parent, then succeeds on the third try.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                method = lookedUp;

                method.setAccessible(true);

                methodObj = method;
                // The cache is written last, so any step that throws leaves it null and the next
                // call retries.
                cachedMethod = methodObj;

            }

            Object[] args = new Object[0];
            try
            {
                Object obj = methodObj.invoke(target, args);
                // A null result is returned as null; a non-String value fails the cast with
                // ClassCastException.
                return (String) obj;
            }
            catch (InvocationTargetException ite)
            {
                // The invoked method's own exception surfaces here, not InvocationTargetException.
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
        // T is inferred as RuntimeException by the caller, so this erased cast throws the original
        // throwable as is.
        throw (T) thrown;
    }
}
