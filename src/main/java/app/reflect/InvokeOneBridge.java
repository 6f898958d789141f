/*
 * Calls a one-argument void method on the target by reflection. The class name, method name and
 * parameter type are resolved through StringResolver. On the first call, the lookup tries a public
 * search and then declared methods up the superclass chain, using the same parameter-type array.
 * It then makes the Method accessible and caches it. Later calls only invoke it, and all errors
 * are rethrown without wrapping.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class InvokeOneBridge {

    /**
     * Holds the named class, not any superclass that the declared-method search moves to.
     */
    private static Class clazz;
    private static Method method;

    public static void writeValue(Object target, Object value) {
        try {
            Class clazz = InvokeOneBridge.clazz;
            Method method = InvokeOneBridge.method;

            // No cached Method means the lookup has not yet finished successfully, so it runs
            // here. A failure leaves the field null for the next attempt.
            if (method == null) {

                String className = StringResolver.resolve("71700");
                String METHOD_NAME = StringResolver.resolve("71701");

                try {
                    clazz = ReflectionUtils.forName(className);
                    InvokeOneBridge.clazz = clazz;
                } catch (ClassNotFoundException e) {
                    // Only the class-name lookup is converted to an error. A parameter type that
                    // fails to load escapes as ClassNotFoundException.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // The parameter type is resolved once and reused by both searches, so both match
                // the same signature.
                Class[] parameterTypes = {ReflectionUtils.forName(StringResolver.resolve("71702"))};
                // Public lookup first, then declared methods up the class hierarchy
                try {
                    method = ReflectionUtils.getMethod(clazz, METHOD_NAME, parameterTypes);
                } catch (NoSuchMethodException e) {
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, METHOD_NAME, parameterTypes);
                            break;
                        } catch (NoSuchMethodException ignored) {
                            // Steps up to the parent class when the current one does not declare
                            // the method.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);

                InvokeOneBridge.method = method;
            }

            try {
                // value must fit the resolved parameter type, or invoke throws
                // IllegalArgumentException.
                method.invoke(target, value);
            } catch (InvocationTargetException e) {
                // Unwraps the target method's own exception.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Throws the throwable unchanged while the generic cast keeps the compiler from requiring
        // a throws clause.
        throw (T) thrown;
    }

}
