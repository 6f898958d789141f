/*
 * Passes an object to a one-parameter method on a given object through reflection. StringResolver
 * supplies the class name, the method name and the parameter's class name. The first call resolves
 * and caches the method through one findDeclaredMethod call on that class, with no public lookup
 * first and no superclass climb. Each call then invokes it with listener. Failures are rethrown
 * undeclared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ListenerSetterBridge {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static void setListener(Object view, Object listener) {
        try {
            Class cls = cachedClass;
            Method method = cachedMethod;

            // ── Class name ──────────────────────────────────────────────
            if (method == null) {
                String className = StringResolver.resolve("63837");

                try {
                    cls = ReflectionUtils.forName(className);
                    // Assigned inside the try, so a failed class load leaves it unchanged.
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // ── Method name + params ─────────────────────────────────
                String methodName = StringResolver.resolve("63838");
                String paramClassType = StringResolver.resolve("63839");

                // A single lookup on cls alone. A NoSuchMethodException, or a
                // ClassNotFoundException for the parameter type, goes straight to the outer catch.
                method = ReflectionUtils.findDeclaredMethod(cls, methodName, ReflectionUtils.forName( paramClassType));
                method.setAccessible(true);
                cachedMethod = method;
            }

            // ── Invoke ──────────────────────────────────────────────────
            Object[] invokeArgs = { listener };

            try {
                // listener must be an instance of the resolved parameter type (or null), or invoke
                // throws IllegalArgumentException.
                method.invoke(view, invokeArgs);
            } catch (InvocationTargetException e) {
                // Rethrows the target method's own exception in place of the wrapper.
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so checked Throwables pass through setListener, which has no throws
        // clause.
        throw (T) thrown;
    }
}
