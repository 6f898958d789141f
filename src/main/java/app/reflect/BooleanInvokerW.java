/*
 * Returns, as a Boolean, the result of a no-argument method called on the given object by
 * reflection. Its class and method names are keys resolved through StringResolver on the first
 * call. The resolved Method is made accessible and stored in a static field for reuse. The
 * target's exceptions are unwrapped, and every throwable is rethrown without being declared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanInvokerW {
    private static Method method;
    private static Class clazz;

    public static Boolean invokeBoolean(final Object instance) {
        try {
            Method method = BooleanInvokerW.method;
            // Only the first call enters this branch, and the static field is written only after
            // setAccessible succeeds. A failed lookup therefore leaves it null, and the next call
            // retries.
            if (method == null) {
                String className = "52279";

                className = StringResolver.resolve(className);
                String methodName = "52280";

                methodName = StringResolver.resolve(methodName);

                try {
                    clazz = ReflectionUtils.forName(className);
                } catch (final ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }

                Class<?> tmp = clazz;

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
                            // Climbing to the superclass covers a method declared privately on an
                            // ancestor rather than on the loaded class itself.
                            tmp = tmp.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                BooleanInvokerW.method = method;
            }
            try {
                return (Boolean) method.invoke(instance, new Object[0]);
            } catch (final InvocationTargetException ex) {
                // The cause is thrown in place of InvocationTargetException, so handlers see the
                // original exception type.
                throw ex.getCause();
            }
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
