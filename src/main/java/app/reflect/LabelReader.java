/*
 * Returns a String label from an object by calling a no-argument method found through reflection.
 * The class and method names come from StringResolver. The first call locates the method, makes it
 * accessible and caches it; later calls reuse the cached Method. Exceptions of every kind reach
 * the caller unwrapped through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class LabelReader
{

    private static Class<?> targetClass;
    private static Method cachedMethod;

    public static String getLabel(Object target)
    {
        try
        {
            Class<?> cls = targetClass;
            Method method;
            Method methodObj = cachedMethod;
            if (methodObj == null)
            {
                String className = StringResolver.resolve("66456");
                String methodName = StringResolver.resolve("66457");
                try
                {
                    // The static field records the named class, not a superclass reached by the
                    // walk, since only cls moves.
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
                            // Example: a method declared two levels up is found after the named
                            // class and its parent both fail, on the third attempt.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                method = lookedUp;

                method.setAccessible(true);

                methodObj = method;
                // Storing the cache last means a lookup that throws is repeated in full on the
                // next call.
                cachedMethod = methodObj;

            }

            Object[] args = new Object[0];
            try
            {
                Object obj = methodObj.invoke(target, args);
                // A null result passes through as null; a non-String value fails the cast with
                // ClassCastException.
                return (String) obj;
            }
            catch (InvocationTargetException ite)
            {
                // The caller receives the invoked method's exception itself, not the reflection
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
