/*
 * Calls a no-argument method on a given object through reflection. The first call resolves the
 * class and method names from StringResolver, looks the method up on that class alone, makes it
 * accessible and caches it. Later calls invoke the cached Method directly. Any exception,
 * including the unwrapped cause, reaches the caller because refresh declares Throwable.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ViewRefreshBridge {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static void refresh(Object view) throws Throwable {
        Class cls = cachedClass;
        Method method = cachedMethod;

        // ── Class name ──────────────────────────────────────────────
        if (method == null) {
            String className = StringResolver.resolve("63729");

            try {
                cls = ReflectionUtils.forName(className);
                cachedClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            // ── Method name (no params) ──────────────────────────────
            String methodName = StringResolver.resolve("63730");
            // Called with only the class and name, with no parameter-type list, no public lookup
            // first and no superclass climb; a miss escapes from refresh.
            method = ReflectionUtils.findDeclaredMethod(cls, methodName);
            method.setAccessible(true);
            cachedMethod = method;
        }

        // ── Invoke ──────────────────────────────────────────────────
        Object[] invokeArgs = new Object[0];

        try {
            method.invoke(view, invokeArgs);
        } catch (InvocationTargetException e) {
            // Replaces InvocationTargetException with the target method's own exception.
            throw e.getCause();
        }
    }
}
