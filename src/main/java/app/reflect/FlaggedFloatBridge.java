/*
 * Computes a float from two floats and a boolean by reflectively calling a method that
 * StringResolver names. On the first call the class is loaded, the (float, float, boolean) method
 * is found, made accessible and cached. Every call then invokes it with the class object as
 * receiver and unboxes the Float result. Checked exceptions leave undeclared through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FlaggedFloatBridge {

    private static Class<?> cachedClass;
    private static Method cachedMethod;

    public static float computeFlaggedFloat(float a, float b, boolean flag) {
        try {
            Class cls = cachedClass;
            // On later calls cls is taken from cachedClass, which holds the class first loaded
            // even when the first lookup had to climb to a superclass.
            Method method = cachedMethod;

            // ── Class name ──────────────────────────────────────────────
            if (method == null) {
                String className = StringResolver.resolve("63882");

                try {
                    cls = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                cachedClass = cls;

                // ── Method name + params ─────────────────────────────────
                String methodName = StringResolver.resolve("63883");
                Class<?>[] params = { float.class, float.class, boolean.class };

                try {
                    method = ReflectionUtils.getMethod(cls, methodName, params);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods up the class hierarchy
                    for (;;) {
                        // Reassigns cls itself while climbing, so on the first call the invoke
                        // below receives whichever class the lookup stopped at.
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, methodName, params);
                            break;
                        } catch (NoSuchMethodException e2) {
                            cls = cls.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                cachedMethod = method;
            }

            // ── Invoke ──────────────────────────────────────────────────
            Object[] invokeArgs = { a, b, flag };
            Object result;

            try {
                // Passes a Class object rather than an instance as the receiver; Method.invoke
                // ignores the receiver when the resolved method is static.
                result = method.invoke(cls, invokeArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // The Float is unboxed to float. A null result throws NullPointerException, which the
            // outer catch rethrows like any other failure.
            return (Float) result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets checked Throwables pass through a method with no throws clause; the
        // returned type only lets the call site write throw.
        throw (T) thrown;
    }
}
