/*
 * Returns a String description from an object by calling a no-argument method found through
 * reflection. The class and method names come from StringResolver. The lookup runs on the first
 * call only: the method is made accessible and cached in cachedMethod, and later calls reuse it.
 * Any exception, including checked ones, reaches the caller unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DescriptionReader2
{

    private static Class<?> targetClass;
    private static Method cachedMethod;

    public static String getDescription(Object target)
    {
        try
        {
            Class<?> cls = targetClass;
            Method method;
            Method methodObj = cachedMethod;
            if (methodObj == null)
            {
                String className = StringResolver.resolve("66693");
                String methodName = StringResolver.resolve("66694");
                try
                {
                    // The static field records the class named by the string; the walk below
                    // changes only cls.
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
                            // Example: a method declared in the grandparent is found on the third
                            // findDeclaredMethod attempt, after two steps up the hierarchy.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                method = lookedUp;

                method.setAccessible(true);

                methodObj = method;
                // The cache is set last, so a lookup that throws leaves it null and is repeated on
                // the next call.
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
                // Unwrapping means the caller sees the invoked method's own exception rather than
                // the reflection wrapper.
                throw ite.getCause();
            }
        }
        catch (Throwable thrown)
        {
            // Every throwable, including reflection errors such as IllegalAccessException, leaves
            // through rethrow without wrapping.
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
