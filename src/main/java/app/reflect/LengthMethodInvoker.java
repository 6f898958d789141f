/*
 * Reads an int from a no-argument method on target that is found by reflection. The names of the
 * class and the method come from StringResolver keys; the Method is resolved on the first call and
 * kept in static fields for later ones. Any throwable reaches the caller through rethrow, even a
 * checked one.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class LengthMethodInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static int getLength(Object target)
    {
        try {
            Class cls = cachedClass;
            Method m = cachedMethod;
            // The lookup is done only while nothing is cached; later calls reuse the stored
            // Method.
            if (m == null) {
                String fullClassName = StringResolver.resolve("51829");
                String methodName = StringResolver.resolve("51830");
                try
                {
                    cls = ReflectionUtils.forName(fullClassName);
                    cachedClass = cls;
                }
                catch (ClassNotFoundException e) {
                    String message = e.getMessage();
                    // Turns the checked lookup failure into an Error with the same message.
                    throw new NoClassDefFoundError(message);
                }

                // An empty parameter-type array matches a method that takes no arguments.
                Class[] paramTypes = new Class[0];
                try
                {
                    m = ReflectionUtils.getMethod(cls, methodName, paramTypes);
                }
                catch (NoSuchMethodException e) {
                    // Look for a declared method up the class hierarchy
                    while (true) {
                        try
                        {
                            m = ReflectionUtils.findDeclaredMethod(cls, methodName, paramTypes);
                            break;
                        }
                        catch (NoSuchMethodException e2) {
                            // Walks one superclass higher after each unsuccessful attempt.
                            cls = cls.getSuperclass();
                        }
                    }
                }

                // Needed if the method found is not public.
                m.setAccessible(true);
                cachedMethod = m;
            }

            Object[] args = new Object[0];
            try
            {
                Object result = m.invoke(target, args);
                // A null result or a non-Integer result throws here instead of returning.
                return ((Integer)result).intValue();
            }
            catch (InvocationTargetException e)
            {
                // Unwraps the reflection exception so the original one reaches the caller.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Throws the argument as-is while the compiler treats it as unchecked.
        throw (T) thrown;
    }
}
