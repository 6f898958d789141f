/*
 * Calls a four-parameter method on a given object through reflection: an object of a named type
 * followed by three floats. On the first call StringResolver supplies the class name, the method
 * name and the first parameter's class name. The method is found (climbing superclasses on a
 * miss), made accessible and cached. Later calls invoke the cached Method directly. Exceptions
 * reach the caller unwrapped, since the method declares Throwable.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TranslationSetterBridge {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static void setTranslation(Object view, Object animator, float delta, float x, float y) throws Throwable {
        Class cls = cachedClass;
        Method method = cachedMethod;

        // ── Class name ──────────────────────────────────────────────
        if (method == null) {
            String className = StringResolver.resolve("64096");

            try {
                cls = ReflectionUtils.forName(className);
                // Only written when forName succeeds.
                cachedClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            // ── Method name + params ─────────────────────────────────
            String methodName = StringResolver.resolve("64097");
            String paramType1 = StringResolver.resolve("64098");
            // The object parameter comes first in the signature. A failure to load its class
            // escapes as ClassNotFoundException.
            Class<?>[] params = { ReflectionUtils.forName(paramType1), float.class, float.class, float.class };

            try {
                method = ReflectionUtils.getMethod(cls, methodName, params);
            } catch (NoSuchMethodException e) {
                // Fall back to declared methods up the class hierarchy
                Class<?> current = cls;
                // Starts at cls and steps to each superclass while the lookup keeps throwing
                // NoSuchMethodException.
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
        Object[] invokeArgs = { animator, delta, x, y };

        try {
            method.invoke(view, invokeArgs);
        } catch (InvocationTargetException e) {
            // The target method's own exception is rethrown directly.
            throw e.getCause();
        }
    }
}
