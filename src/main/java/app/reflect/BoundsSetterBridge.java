/*
 * Calls a four-float instance method on a given object through reflection. The class and method
 * names come from StringResolver the first time through, and the resolved Method is then kept in
 * static fields. setBounds runs the lookup once: it loads the class, finds the method, marks it
 * accessible and stores it, and then invokes it on view with the four floats in order. Every
 * failure, including the target method's own exception, leaves through rethrow without being
 * declared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BoundsSetterBridge {

    /**
     * Stored right after the class loads and before the method lookup, so it can hold a class
     * while cachedMethod is still null if that lookup throws.
     */
    private static Class cachedClass;
    /**
     * Only this field is tested to skip resolution. It is written last, after setAccessible, so a
     * cached Method has always been made accessible.
     */
    private static Method cachedMethod;

    public static void setBounds(Object view, float left, float top, float right, float bottom)
            throws IllegalAccessException {
        try {
            Class cls = cachedClass;
            Method method = cachedMethod;

            // ── Class name ──────────────────────────────────────────────
            if (method == null) {
                String className = StringResolver.resolve("64132");

                try {
                    cls = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    // Turns the checked lookup failure into an Error with the same message; the
                    // outer catch passes it on unchanged.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                cachedClass = cls;

                // ── Method name + params ─────────────────────────────────
                String methodName = StringResolver.resolve("64133");
                Class<?>[] params = { float.class, float.class, float.class, float.class };

                try {
                    method = ReflectionUtils.getMethod(cls, methodName, params);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods up the class hierarchy
                    Class<?> current = cls;
                    // Starts at cls and moves to each superclass in turn, stopping at the first
                    // class whose lookup returns without throwing.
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
            Object[] invokeArgs = { left, top, right, bottom };

            try {
                // The boxed floats line up with the float, float, float, float signature in the
                // order left, top, right, bottom; swapping them swaps the bounds the method
                // receives.
                method.invoke(view, invokeArgs);
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper so callers see the exception thrown by the target
                // method itself.
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime and T is inferred as RuntimeException at the call
        // site, so a checked Throwable escapes undeclared. The call site writes throw so the
        // compiler treats the catch block as ending there.
        throw (T) thrown;
    }
}
