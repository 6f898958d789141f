/*
 * Reads a float by reflectively calling a no-argument method on the given object, with the class
 * and method named by StringResolver strings. The first call loads the class, finds and opens the
 * method and stores both in static fields; later calls skip straight to invocation. Failures of
 * any kind, from the lookup or from the target method, leave readFloat through rethrowUnchecked,
 * so no exception is declared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatGetter16 {
    private static Class targetClass;
    private static Method targetMethod;

    static public float readFloat(Object receiver) {
        try {
            Class clazz = targetClass;
            Method method = targetMethod;
            // A null targetMethod means lookup has not yet succeeded, so it runs again.
            if (method == null) {
                final String className =
                        StringResolver.resolve("62695");
                final String methodName =
                        StringResolver.resolve("62696");
                final Class[] parameterTypes = {};

                try {
                    clazz = ReflectionUtils.forName(className);
                    targetClass = clazz;
                } catch (ClassNotFoundException exception) {
                    throw new NoClassDefFoundError(exception.getMessage());
                }

                try {

                    // getMethod is tried first; after a NoSuchMethodException the loop tries
                    // findDeclaredMethod on clazz and then on each superclass.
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
                // Stored after setAccessible, so the cached method is already accessible.
                targetMethod = method;

            }

            Object[] parameters = {};

            try {

                // The boxed result is unboxed by the cast, so a null return raises
                // NullPointerException.
                return (float)method.invoke(
                        receiver,
                        parameters
                );

            } catch (InvocationTargetException ex) {
                // Unwraps so callers see the target method's own exception.
                throw ex.getCause();
            }
        } catch (Throwable exception) {
            throw rethrowUnchecked(exception);
        }
    }

    // Throws the given throwable without the compiler requiring it to be declared
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The RuntimeException return type lets the caller use throw, ending that branch for the
        // compiler.
        throw (T) thrown;
    }
}
