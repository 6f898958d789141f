/*
 * Reflectively calls a no-argument method on the given object and discards any result, with the
 * class and method named by StringResolver strings. The first call loads the class, finds the
 * method, makes it accessible and caches both in static fields; later calls only invoke. Every
 * failure, including the target method's own exceptions, leaves invokeVoid through
 * rethrowUnchecked, so none is declared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidCaller11 {
    private static Class targetClass;
    private static Method targetMethod;

    /**
     * Invokes method
     *
     * @param object Invoke on what object
     */
    static public void invokeVoid(Object object) {
        try {
            Class clazz = targetClass;
            Method method = targetMethod;
            // Lookup repeats on each call until one succeeds and sets targetMethod.
            if (method == null) {
                final String className =
                        StringResolver.resolve("61536");
                final String methodName =
                        StringResolver.resolve("61537");
                final Class[] parameterTypes = {};

                try {
                    clazz = ReflectionUtils.forName(className);
                    targetClass = clazz;
                } catch (ClassNotFoundException exception) {
                    // A missing class becomes NoClassDefFoundError carrying the same message.
                    throw new NoClassDefFoundError(exception.getMessage());
                }

                try {

                    // When getMethod reports NoSuchMethodException, findDeclaredMethod is tried on
                    // clazz and then each superclass until one returns.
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
                // Cached only after setAccessible.
                targetMethod = method;

            }

            Object[] parameters = {};

            try {

                // Any returned value is ignored.
                method.invoke(object, parameters);

            } catch (InvocationTargetException ex) {
                // Unwrapping gives callers the exception the target threw.
                throw ex.getCause();
            }
        } catch (Throwable exception) {
            throw rethrowUnchecked(exception);
        }
    }

    // Throws the given throwable without the compiler requiring it to be declared
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw, so the compiler sees the
        // branch end.
        throw (T) thrown;
    }
}
