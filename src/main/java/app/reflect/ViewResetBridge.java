/*
 * Calls a no-argument method on a given object through reflection, with class and method names
 * resolved by StringResolver. The first call loads the class, finds the method with a fallback
 * through superclasses, makes it accessible and caches it. Every call then invokes it on view.
 * Failures, including the target method's exception, are rethrown undeclared through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ViewResetBridge {

    private static Class cachedClass;
    /**
     * A non-null value means resolution is done; it is written only after setAccessible has run.
     */
    private static Method cachedMethod;

    public static void reset(Object view) {
        try {
            Class cls = cachedClass;
            Method method = cachedMethod;

            // ── Class name ──────────────────────────────────────────────
            if (method == null) {
                String className = StringResolver.resolve("63953");

                try {
                    cls = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // Assigned before the method search, so a later NoSuchMethodException can leave
                // this set and cachedMethod null, and the next call repeats resolution.
                cachedClass = cls;

                // ── Method name (no params) ──────────────────────────────
                String methodName = StringResolver.resolve("63954");
                Class<?>[] params = new Class<?>[0];

                try {
                    method = ReflectionUtils.getMethod(cls, methodName, params);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods up the class hierarchy
                    Class<?> current = cls;
                    // On a miss from the first lookup, searches cls and then each superclass in
                    // turn until one declares the zero-parameter method.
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

            try {
                // The empty array matches the zero-parameter signature.
                method.invoke(view, invokeArgs);
            } catch (InvocationTargetException e) {
                // Rethrows the target method's own exception, which the outer catch passes on
                // unchanged.
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast to T lets checked Throwables leave reset even though it declares none.
        throw (T) thrown;
    }
}
