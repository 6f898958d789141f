/*
 * Passes an int to a one-int-parameter method on a given object through reflection. The first call
 * resolves the class and method names through StringResolver, finds the method (falling back along
 * the superclass chain), marks it accessible and caches it. Later calls go straight to invoke.
 * Because setIndex declares Throwable, the unwrapped cause of a failed call reaches the caller
 * directly.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IndexSetterBridge {

    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * No rethrow helper is needed here because the throws clause already covers every Throwable.
     */
    public static void setIndex(Object view, int index) throws Throwable {
        Class cls = cachedClass;
        Method method = cachedMethod;

        // ── Class name ──────────────────────────────────────────────
        if (method == null) {
            String className = StringResolver.resolve("64017");

            try {
                cls = ReflectionUtils.forName(className);
                // Stored inside the try, so it is written only when forName returns a class.
                cachedClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            // ── Method name + params ─────────────────────────────────
            String methodName = StringResolver.resolve("64018");
            Class<?>[] params = { int.class };

            try {
                method = ReflectionUtils.getMethod(cls, methodName, params);
            } catch (NoSuchMethodException e) {
                // Fall back to declared methods up the class hierarchy
                Class<?> current = cls;
                // Walks from cls up through its superclasses and keeps the first method that one
                // of them declares with an int parameter.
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
        Object[] invokeArgs = { index };

        try {
            method.invoke(view, invokeArgs);
        } catch (InvocationTargetException e) {
            // Surfaces the target method's own exception instead of the reflection wrapper.
            throw e.getCause();
        }
    }
}
