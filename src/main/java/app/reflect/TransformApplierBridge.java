/*
 * Calls a method taking two floats and an object of a named type on a given object, through
 * reflection. The first call resolves the class, the method and the third parameter's class from
 * StringResolver names, finds the method (climbing superclasses on a miss), makes it accessible
 * and caches it. Later calls just invoke. The method declares Throwable, so exceptions reach the
 * caller without wrapping.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TransformApplierBridge {

    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * No rethrow helper is used; the throws clause lets the cause of a failed invoke propagate
     * directly.
     */
    public static void applyTransform(Object view, float px, float py, Object transform) throws Throwable {
        Class cls = cachedClass;
        Method method = cachedMethod;

        // ── Class name ──────────────────────────────────────────────
        if (method == null) {
            String className = StringResolver.resolve("64058");

            try {
                cls = ReflectionUtils.forName(className);
                cachedClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            // ── Method name + params ─────────────────────────────────
            String methodName = StringResolver.resolve("64059");
            String paramType = StringResolver.resolve("64060");
            // If the third parameter's class fails to load, its ClassNotFoundException escapes as
            // it is rather than as NoClassDefFoundError.
            Class<?>[] params = { float.class, float.class, ReflectionUtils.forName(paramType) };

            try {
                method = ReflectionUtils.getMethod(cls, methodName, params);
            } catch (NoSuchMethodException e) {
                // Fall back to declared methods up the class hierarchy
                Class<?> current = cls;
                // Climbs from cls through its superclasses until one of them declares a method
                // with this name and signature.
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
        Object[] invokeArgs = { px, py, transform };

        try {
            method.invoke(view, invokeArgs);
        } catch (InvocationTargetException e) {
            // Surfaces the target method's own exception instead of InvocationTargetException.
            throw e.getCause();
        }
    }
}
