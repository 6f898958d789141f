/*
 * Calls a one-argument method on a given object through reflection and returns its result as a
 * Lottie KeyPath. On the first call StringResolver supplies three names: the class, the method and
 * the parameter's class. The method is looked up with that parameter type, made accessible and
 * cached. Every call invokes it with keyPathString and casts the result. All failures pass through
 * rethrow, whatever the declared exceptions say.
 */
package app.reflect;

import com.airbnb.lottie.model.KeyPath;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class KeyPathResolverBridge {

    private static Class<?> cachedClass;
    private static Method cachedMethod;

    /**
     * The throws clause is narrower than what can escape, because rethrow lets any Throwable
     * through.
     */
    public static KeyPath resolveKeyPath(Object view, Object keyPathString)
            throws ClassNotFoundException, IllegalAccessException {
        try {
            Class cls = cachedClass;
            Method method = cachedMethod;

            // ── Class name ──────────────────────────────────────────────
            if (method == null) {
                String className = StringResolver.resolve("40065");

                try {
                    cls = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    // Only the target-class load is converted to NoClassDefFoundError.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                cachedClass = cls;

                // ── Method name + params ─────────────────────────────────
                String methodName = StringResolver.resolve("40066");
                String paramType = StringResolver.resolve("40067");
                // The parameter type is loaded by name too. If that load throws
                // ClassNotFoundException, the exception is not converted, reaches the outer catch
                // and is rethrown as it is.
                Class<?>[] params = { ReflectionUtils.forName(paramType) };

                try {
                    method = ReflectionUtils.getMethod(cls, methodName, params);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods up the class hierarchy
                    Class<?> current = cls;
                    // Climbs from cls through its superclasses until one lookup for that name and
                    // parameter type returns.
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
            Object[] invokeArgs = { keyPathString };
            Object result;

            try {
                // keyPathString is passed without a type check. If it is not an instance of the
                // resolved parameter type, invoke throws IllegalArgumentException, which is
                // rethrown as it is.
                result = method.invoke(view, invokeArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // A null result is returned as null; any other non-KeyPath object throws
            // ClassCastException.
            return (KeyPath) result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased generic cast lets any Throwable leave without being declared.
        throw (T) thrown;
    }
}
