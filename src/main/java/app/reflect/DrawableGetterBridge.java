/*
 * Calls a no-argument getter on a given object through reflection and returns its result as a
 * Drawable. The first call resolves the class and method names through StringResolver, finds the
 * method, makes it accessible and caches it in static fields; later calls reuse the cached Method.
 * getDrawable declares Throwable, so exceptions, including the unwrapped cause of a failed invoke,
 * reach the caller as they are.
 */
package app.reflect;

import android.graphics.drawable.Drawable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DrawableGetterBridge {

    private static Class<?> cachedClass;
    /**
     * A non-null value means resolution has finished; it is assigned only after setAccessible
     * succeeds.
     */
    private static Method cachedMethod;

    public static Drawable getDrawable(Object view) throws Throwable {
        Class cls = cachedClass;
        Method method = cachedMethod;

        // ── Class name ──────────────────────────────────────────────
        if (method == null) {
            String className = StringResolver.resolve("63699");

            try {
                cls = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedClass = cls;

            // ── Method name (no params) ──────────────────────────────
            String methodName = StringResolver.resolve("63700");
            Class<?>[] params = new Class<?>[0];

            try {
                method = ReflectionUtils.getMethod(cls, methodName, params);
            } catch (NoSuchMethodException e) {
                // Fall back to declared methods up the class hierarchy
                Class<?> current = cls;
                // If the first lookup throws NoSuchMethodException, tries cls, then each
                // superclass in turn, until one lookup returns.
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
            // An empty argument array matches the zero-parameter signature used in the lookup.
            result = method.invoke(view, invokeArgs);
        } catch (InvocationTargetException e) {
            // The cause is rethrown directly; this is possible because the method declares
            // Throwable.
            throw e.getCause();
        }

        // A null result passes the cast and is returned as null; a non-Drawable result throws
        // ClassCastException.
        return (Drawable) result;
    }
}
