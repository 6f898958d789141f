/*
 * Calls a no-argument method on the given object through reflection, discarding any result, with
 * the class and method named by strings from StringResolver. The class and method are resolved on
 * the first call and kept in static fields for reuse. All exceptions, including the target
 * method's own and any reflective access failure, are rethrown through rethrowUnchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidInvoker42 {
    private static Class targetClass;
    private static Method targetMethod;

    /**
     * Invokes method
     *
     * @param object Invoke on what object
     */
    static public void invokeVoid(Object object) throws IllegalAccessException {
        try {
            Class clazz = targetClass;
            Method method = targetMethod;
            // A null targetMethod means no lookup has yet succeeded, so a failed lookup is retried
            // on the next call.
            if (method == null) {
                final String className =
                        StringResolver.resolve("62467");
                final String methodName =
                        StringResolver.resolve("62468");
                final Class[] parameterTypes = {};

                try {
                    // Stored as soon as the class loads, even if the method lookup then fails.
                    clazz = ReflectionUtils.forName(className);
                    targetClass = clazz;
                } catch (ClassNotFoundException exception) {
                    throw new NoClassDefFoundError(exception.getMessage());
                }

                try {

                    // getMethod first; on NoSuchMethodException, the loop tries findDeclaredMethod
                    // on clazz and each superclass in turn, stopping at the first match.
                    method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);

                } catch (NoSuchMethodException ignored) {

                    // Walk up the class hierarchy until the declared method is found
                    do {
                        try {

                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                            break;

                        } catch (NoSuchMethodException ignored2) {
                        }
                        clazz = clazz.getSuperclass();
                    } while (true);

                }

                method.setAccessible(true);
                // Set after setAccessible, so later calls reuse an accessible method.
                targetMethod = method;

            }

            Object[] parameters = {};

            try {

                // Any returned value is dropped.
                method.invoke(object, parameters);

            } catch (InvocationTargetException ex) {
                // The target's own exception is rethrown instead of the wrapper.
                throw ex.getCause();
            }
        } catch (Throwable exception) {
            throw rethrowUnchecked(exception);
        }
    }

    // Throws the given throwable without the compiler requiring it to be declared
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // With T inferred as RuntimeException at the call, the original throwable propagates as is
        // without a matching throws clause.
        throw (T) thrown;
    }
}
