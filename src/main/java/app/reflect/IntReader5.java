/*
 * Calls a no-argument method on the given object through reflection and returns its int result,
 * with the class and method named by strings from StringResolver. The class and method are
 * resolved on the first call and kept in static fields; once targetMethod is set, calls go
 * straight to invocation. Exceptions of every kind are rethrown by rethrowUnchecked, so readInt
 * declares none.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntReader5 {
    private static Class targetClass;
    private static Method targetMethod;

    static public int readInt(Object receiver) {
        try {
            Class clazz = targetClass;
            Method method = targetMethod;
            if (method == null) {
                final String className =
                        StringResolver.resolve("62775");
                final String methodName =
                        StringResolver.resolve("62776");
                final Class[] parameterTypes = {};

                try {
                    clazz = ReflectionUtils.forName(className);
                    // Stored as soon as the class loads, even if the method lookup below then
                    // fails.
                    targetClass = clazz;
                } catch (ClassNotFoundException exception) {
                    throw new NoClassDefFoundError(exception.getMessage());
                }

                try {

                    // If getMethod reports NoSuchMethodException, findDeclaredMethod is tried
                    // upward through clazz and its superclasses until one succeeds.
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

                // The method is made accessible before caching, so later invocations reuse it
                // directly.
                method.setAccessible(true);
                targetMethod = method;

            }

            Object[] parameters = {};

            try {

                // The cast unboxes the returned Integer, so a null return raises
                // NullPointerException.
                return (int)method.invoke(
                        receiver,
                        parameters
                );

            } catch (InvocationTargetException ex) {
                // Callers see the target's own exception instead of the wrapper.
                throw ex.getCause();
            }
        } catch (Throwable exception) {
            throw rethrowUnchecked(exception);
        }
    }

    // Throws the given throwable without the compiler requiring it to be declared
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // With T inferred as RuntimeException, the checked original passes through without a
        // throws clause.
        throw (T) thrown;
    }
}
