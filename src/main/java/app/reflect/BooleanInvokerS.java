/*
 * Invokes a no-argument method on the given object and returns its result as a Boolean. The class
 * and method names come from keys resolved through StringResolver. The Method is looked up once,
 * made accessible and kept in a static field, so only the first call pays for class loading and
 * lookup. Any failure, including the target's own exception, propagates without being declared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanInvokerS {
    private static Method method;
    private static Class clazz;

    public static Boolean invokeBoolean(final Object instance) {
        try {
            Method method = BooleanInvokerS.method;
            if (method == null) {
                String className = "52206";

                className = StringResolver.resolve(className);
                String methodName = "52207";

                methodName = StringResolver.resolve(methodName);

                try {
                    clazz = ReflectionUtils.forName(className);
                } catch (final ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }

                Class<?> tmp = clazz;

                // The empty parameter array restricts both lookups to the no-argument overload.
                Class<?>[] parameters = {};

                try {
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
                // This is set before caching so that a non-public method found by the
                // declared-method walk can still be invoked.
                method.setAccessible(true);
                BooleanInvokerS.method = method;
            }
            try {
                // Method.invoke boxes a primitive boolean return; a return of another type fails
                // here with ClassCastException.
                return (Boolean) method.invoke(instance, new Object[0]);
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
