/*
 * Reads an android.graphics.Rect from a given object by reflectively calling a no-argument method
 * whose class and name come from StringResolver. The first call loads the class, finds the method
 * (with a fallback climb through superclasses), makes it accessible and caches it in static
 * fields. Every call invokes the cached Method on view and casts the result to Rect. Failures
 * leave through rethrow.
 */
package app.reflect;

import android.graphics.Rect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class RectGetterBridge {

    private static Class cachedClass;
    /**
     * Set only after setAccessible succeeds, so a non-null value is always ready to invoke.
     */
    private static Method cachedMethod;

    public static Rect getBounds(Object view) {
        try {
            Class cls = cachedClass;
            Method method = cachedMethod;

            // ── Class name ──────────────────────────────────────────────
            if (method == null) {
                String className = StringResolver.resolve("63764");

                try {
                    cls = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // Written before the method is found, so it can be set even when resolution later
                // fails.
                cachedClass = cls;

                // ── Method name (no params) ──────────────────────────────
                String methodName = StringResolver.resolve("63765");
                Class<?>[] params = new Class<?>[0];

                try {
                    method = ReflectionUtils.getMethod(cls, methodName, params);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods up the class hierarchy
                    Class<?> current = cls;
                    // Tries cls, then each superclass in order, keeping the first zero-parameter
                    // method one of them declares under that name.
                    for (;;) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(current, methodName, params);
                            break;
                        } catch (NoSuchMethodException e2) {
                            current = current.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                cachedMethod = method;
            }

            // ── Invoke ──────────────────────────────────────────────────
            Object[] invokeArgs = new Object[0];
            Object result;

            try {
                result = method.invoke(view, invokeArgs);
            } catch (InvocationTargetException e) {
                // The target method's exception replaces the wrapper before the outer catch sees
                // it.
                throw e.getCause();
            }

            // null is returned as null; a result of another type throws ClassCastException, which
            // is rethrown.
            return (Rect) result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Inferring T as RuntimeException lets a checked Throwable leave getBounds undeclared.
        throw (T) thrown;
    }
}
