/*
 * Returns a float computed from two floats and a boolean by reflectively invoking a (float, float,
 * boolean) method that StringResolver names. The first call loads the class, resolves the method,
 * climbing superclasses if needed, makes it accessible and caches it. Each call invokes the method
 * with the class object as receiver and unboxes the Float result. Checked exceptions escape
 * undeclared through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ScaledFloatBridge {

    private static Class<?> cachedClass;
    private static Method cachedMethod;

    public static float computeScaledFloat(float a, float b, boolean flag) {
        try {
            // Later calls take the receiver from cachedClass, which holds the class first loaded,
            // not the class where the method was found.
            Class cls = cachedClass;
            Method method = cachedMethod;

            // ── Class name ──────────────────────────────────────────────
            if (method == null) {
                String className = StringResolver.resolve("63920");

                try {
                    cls = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                cachedClass = cls;

                // ── Method name + params ─────────────────────────────────
                String methodName = StringResolver.resolve("63921");
                Class<?>[] params = { float.class, float.class, boolean.class };

                try {
                    method = ReflectionUtils.getMethod(cls, methodName, params);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods up the class hierarchy
                    for (;;) {
                        try {
                            // cls itself moves up one superclass on each miss, so on the first
                            // call the invoke below passes whichever class ended the climb.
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
                // The receiver is a Class object; Method.invoke ignores the receiver when the
                // resolved method is static.
                result = method.invoke(cls, invokeArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // Unboxes the Float to float. A null result raises NullPointerException, which the
            // outer catch rethrows like any other failure.
            return (Float) result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets any Throwable, checked or not, pass through computeScaledFloat.
        throw (T) thrown;
    }
}
