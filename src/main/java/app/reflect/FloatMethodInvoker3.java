/*
 * Passes a float to a one-parameter method on target that is found by reflection, and discards any
 * return value. The class and method names come from StringResolver keys; the Method is resolved
 * on the first call and cached in static fields for later ones. All throwables, including checked
 * ones from the call, surface through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatMethodInvoker3 {
    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * Although only IllegalAccessException is declared, any throwable can leave through rethrow.
     */
    public static void setFloatValue(Object target, float value)
            throws IllegalAccessException {
        try {
            Class cls = cachedClass;
            Method m = cachedMethod;
            // Only the first successful lookup fills the cache; until then each call repeats it.
            if (m == null) {
                String fullClassName = StringResolver.resolve("35820");
                String methodName = StringResolver.resolve("35821");
                try
                {
                    cls = ReflectionUtils.forName(fullClassName);
                    cachedClass = cls;
                }
                catch (ClassNotFoundException e) {
                    String message = e.getMessage();
                    // Reports a missing class as an Error that carries the original message.
                    throw new NoClassDefFoundError(message);
                }
                // Float.TYPE is the primitive float, so only a method with a float parameter
                // matches, not one with a Float parameter.
                Class[] paramTypes = new Class[] { Float.TYPE };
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
                            // Steps up the class hierarchy after each failed declared-method
                            // lookup.
                            cls = cls.getSuperclass();
                        }
                    }
                }

                // Required for calling a non-public method.
                m.setAccessible(true);
                cachedMethod = m;
            }

            // invoke takes an Object array, so the float is boxed here and unboxed by reflection.
            Object[] args = new Object[] { Float.valueOf(value) };
            try
            {
                m.invoke(target, args);
            }
            catch (InvocationTargetException e)
            {
                // The caller receives the invoked method's own exception.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast hides the throwable's checked status from the compiler.
        throw (T) thrown;
    }
}
