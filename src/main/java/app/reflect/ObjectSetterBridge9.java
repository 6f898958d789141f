/*
 * Hands an object to a one-parameter method on a given object through reflection. On first use the
 * class, method and parameter-class names come from StringResolver. The method is found on that
 * class alone with the named parameter type, made accessible and cached. Each call then invokes
 * the cached Method on view with value. Any Throwable leaves through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectSetterBridge9 {

    private static Class cachedClass;
    /**
     * null until the first successful lookup. While it stays null, every call repeats the whole
     * resolution.
     */
    private static Method cachedMethod;

    public static void setValue(Object view, Object value) {
        try {
            Class cls = cachedClass;
            Method method = cachedMethod;

            // ── Class name ──────────────────────────────────────────────
            if (method == null) {
                String className = StringResolver.resolve("63806");

                try {
                    cls = ReflectionUtils.forName(className);
                    // Only reached when forName returns, so a failed load never overwrites an
                    // earlier cached class.
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // ── Method name + params ─────────────────────────────────
                String methodName = StringResolver.resolve("63807");
                String paramClassType = StringResolver.resolve("63808");

                // Looks only at cls with the resolved parameter type; there is no superclass
                // fallback, so a miss goes straight to the outer catch.
                method = ReflectionUtils.findDeclaredMethod(cls, methodName, ReflectionUtils.forName( paramClassType));
                method.setAccessible(true);
                cachedMethod = method;
            }

            // ── Invoke ──────────────────────────────────────────────────
            Object[] invokeArgs = { value };

            try {
                // value is passed as the single argument; a value that does not fit the parameter
                // type makes invoke throw IllegalArgumentException.
                method.invoke(view, invokeArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Lets setValue rethrow checked exceptions without a throws clause.
        throw (T) thrown;
    }
}
