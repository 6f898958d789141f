/*
 * Reflectively calls a method on the given object with no arguments and returns its result as a
 * float, with the class and method named by StringResolver strings. Unlike the
 * getMethod-then-superclass search used elsewhere, the method is found by one findDeclaredMethod
 * call on the loaded class. Both are cached in static fields after the first successful lookup,
 * and all failures leave through rethrowUnchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatReader8 {
    private static Class targetClass;
    private static Method targetMethod;

    static public float readFloat(Object receiver) {
        try {
            Class clazz = targetClass;
            Method method = targetMethod;
            if (method == null) {
                final String className =
                        StringResolver.resolve("62545");
                final String methodName =
                        StringResolver.resolve("62546");

                try {
                    // The chained assignment stores the loaded class in both the local and the
                    // static field.
                    clazz = targetClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException exception) {
                    throw new NoClassDefFoundError(exception.getMessage());
                }

                // A NoSuchMethodException from this call is caught by the outer catch and rethrown
                // unchanged, leaving targetMethod null so the next call retries.
                method = ReflectionUtils.findDeclaredMethod(clazz, methodName);

                method.setAccessible(true);
                targetMethod = method;

            }

            Object[] parameters = {};
            try {

                // The cast unboxes the returned value, so a null result raises
                // NullPointerException.
                return (float)method.invoke(
                        receiver,
                        parameters
                );

            } catch (InvocationTargetException ex) {
                // Rethrows the target method's own exception.
                throw ex.getCause();
            }
        } catch (Throwable exception) {
            throw rethrowUnchecked(exception);
        }
    }

    // Throws the given throwable without the compiler requiring it to be declared
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Lets the caller write throw in front of the call so the compiler treats that path as
        // ending.
        throw (T) thrown;
    }
}
