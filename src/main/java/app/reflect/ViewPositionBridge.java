/*
 * Calls a two-float method on a given object through reflection, using class and method names from
 * StringResolver. The first call loads the class, finds the (float, float) method with a
 * superclass fallback, makes it accessible and caches it in static fields. Every call invokes it
 * on view with cx and cy in that order. Checked exceptions and the target method's own failures
 * escape undeclared through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ViewPositionBridge {

    private static Class cachedClass;
    /**
     * Every call tests this field alone. It is set last, after setAccessible, so a cached Method
     * is always accessible.
     */
    private static Method cachedMethod;

    public static void setPosition(Object view, float cx, float cy) {
        try {
            Class cls = cachedClass;
            Method method = cachedMethod;

            // ── Class name ──────────────────────────────────────────────
            if (method == null) {
                String className = StringResolver.resolve("63666");

                try {
                    cls = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // Set before the method lookup, so it may hold a class even when cachedMethod
                // stays null after a failed lookup.
                cachedClass = cls;

                // ── Method name + params ─────────────────────────────────
                String methodName = StringResolver.resolve("63667");
                Class<?>[] params = { float.class, float.class };

                try {
                    method = ReflectionUtils.getMethod(cls, methodName, params);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods up the class hierarchy
                    Class<?> current = cls;
                    // Tries cls first, then each superclass in turn, keeping the first method one
                    // of them declares with two float parameters.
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
            Object[] invokeArgs = { cx, cy };

            try {
                // cx and cy are boxed to Float here and unboxed by invoke for the two float
                // parameters.
                method.invoke(view, invokeArgs);
            } catch (InvocationTargetException e) {
                // Swaps the reflection wrapper for the exception the target method threw.
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so any Throwable leaves setPosition
        // without being declared.
        throw (T) thrown;
    }
}
