/*
 * Reads an int by reflectively calling a no-argument method on the given object, with the class
 * and method named by StringResolver strings. The first call loads the class, finds the method,
 * opens it and caches both in static fields, so later calls only invoke. All failures, including
 * the target method's own exceptions, leave readInt through rethrowUnchecked, so nothing is
 * declared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntGetter12 {
    private static Class targetClass;
    private static Method targetMethod;

    static public int readInt(Object receiver) {
        try {
            Class clazz = targetClass;
            Method method = targetMethod;
            // While targetMethod is null the full lookup runs, so a failed lookup is retried on
            // the next call.
            if (method == null) {
                final String className =
                        StringResolver.resolve("62737");
                final String methodName =
                        StringResolver.resolve("62738");
                final Class[] parameterTypes = {};

                try {
                    clazz = ReflectionUtils.forName(className);
                    targetClass = clazz;
                } catch (ClassNotFoundException exception) {
                    throw new NoClassDefFoundError(exception.getMessage());
                }

                try {

                    // When getMethod reports NoSuchMethodException, the loop tries
                    // findDeclaredMethod on clazz, then on each superclass, stopping at the first
                    // match.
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
                // Set only after setAccessible.
                targetMethod = method;

            }

            Object[] parameters = {};

            try {

                // The boxed result is unboxed to int, so a null return raises
                // NullPointerException.
                return (int)method.invoke(
                        receiver,
                        parameters
                );

            } catch (InvocationTargetException ex) {
                // Unwrapping gives callers the target method's own exception.
                throw ex.getCause();
            }
        } catch (Throwable exception) {
            throw rethrowUnchecked(exception);
        }
    }

    // Throws the given throwable without the compiler requiring it to be declared
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw, so the compiler sees the path
        // end.
        throw (T) thrown;
    }
}
