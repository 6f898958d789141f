/*
 * Calls a no-argument method on the given object through reflection and returns its result as an
 * Integer. On the first call, the class and method names are resolved via StringResolver, and the
 * method is found by a public lookup or a declared-method walk up the hierarchy. It is then made
 * accessible and cached. Later calls reuse the cached Method directly, and errors propagate
 * unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntegerInvoker4 {
    private static Method method;
    private static Class clazz;

    public static Integer invokeInteger(final Object instance) {
        try {
            Method method = IntegerInvoker4.method;
            if (method == null) {
                String className = "52059";

                className = StringResolver.resolve(className);
                String methodName = "52060";

                methodName = StringResolver.resolve(methodName);

                try {
                    clazz = ReflectionUtils.forName(className);
                } catch (final ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }

                Class<?> tmp = clazz;

                Class<?>[] parameters = {};

                try {
                    // The public lookup is tried first; only a NoSuchMethodException from it
                    // starts the declared-method walk.
                    method = ReflectionUtils.getMethod(tmp, methodName, parameters);
                } catch (NoSuchMethodException nsme) {
                    // Fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(tmp, methodName, parameters);
                            break;
                        } catch (NoSuchMethodException nse) {
                            tmp = tmp.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                // Caching the already-accessible Method avoids repeating name resolution, class
                // loading and lookup on every call.
                IntegerInvoker4.method = method;
            }
            try {
                // A primitive int return is boxed by Method.invoke; any other return type fails
                // the cast with ClassCastException.
                return (Integer) method.invoke(instance, new Object[0]);
            } catch (final InvocationTargetException ex) {
                throw ex.getCause();
            }
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
