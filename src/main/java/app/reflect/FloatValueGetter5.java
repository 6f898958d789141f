/*
 * Returns a float obtained by reflectively calling a no-argument method on instanceHolder, with
 * the class and method named by StringResolver strings. On the first call the class is loaded, the
 * method is found, made accessible and cached in static fields; later calls only invoke. Any
 * throwable, from lookup or from the target itself, goes through rethrowUnchecked, so readFloat
 * declares nothing.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatValueGetter5 {
    private static Class targetClass;
    private static Method targetMethod;

    static public float readFloat(Object instanceHolder) {
        try {
            Class clazz = targetClass;
            Method method = targetMethod;
            // Lookup repeats on each call until it succeeds once and targetMethod is set.
            if (method == null) {
                final String className =
                        StringResolver.resolve("61614");
                final String methodName =
                        StringResolver.resolve("61615");
                final Class[] parameterTypes = {};

                try {
                    clazz = ReflectionUtils.forName(className);
                    targetClass = clazz;
                } catch (ClassNotFoundException exception) {
                    throw new NoClassDefFoundError(exception.getMessage());
                }

                try {

                    // If getMethod throws NoSuchMethodException, the loop below searches declared
                    // methods upward from clazz through its superclasses.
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
                // Written only after setAccessible, so a cached method is always accessible.
                targetMethod = method;

            }

            Object[] parameters = {};

            try {

                // The float is unboxed from the returned object, so a null return raises
                // NullPointerException.
                return (float)method.invoke(
                        instanceHolder,
                        parameters
                );

            } catch (InvocationTargetException ex) {
                // Unwrapping hands callers the target method's own exception.
                throw ex.getCause();
            }
        } catch (Throwable exception) {
            throw rethrowUnchecked(exception);
        }
    }

    // Throws the given throwable without the compiler requiring it to be declared
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException where this is called, so the compiler needs no throws
        // clause while the original throwable is thrown as is.
        throw (T) thrown;
    }
}
