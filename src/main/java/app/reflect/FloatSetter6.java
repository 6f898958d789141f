/*
 * Reflectively calls a method taking one float on the given object, with the class and method
 * named by StringResolver strings. The method is found by a single findDeclaredMethod call on the
 * loaded class, with float.class as its parameter type, then made accessible and cached in static
 * fields for later calls. Every exception leaves setFloat through rethrowUnchecked, so none is
 * declared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatSetter6 {
    private static Class targetClass;
    private static Method targetMethod;

    static public void setFloat(Object receiver, float floatArg) {
        try {
            Class clazz = targetClass;
            Method method = targetMethod;
            if (method == null) {
                final String className =
                        StringResolver.resolve("62583");
                final String methodName =
                        StringResolver.resolve("62584");

                try {
                    // The chained assignment stores the loaded class in both the local and the
                    // static field.
                    clazz = targetClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException exception) {
                    throw new NoClassDefFoundError(exception.getMessage());
                }

                // A NoSuchMethodException here reaches the outer catch; targetMethod stays null
                // and the next call retries.
                method = ReflectionUtils.findDeclaredMethod(clazz, methodName, float.class);

                method.setAccessible(true);
                targetMethod = method;

            }

            // floatArg is autoboxed to Float; invoke unboxes it for the float parameter.
            Object[] parameters = {
                    floatArg,
            };

            try {

                method.invoke(
                        receiver,
                        parameters
                );

            } catch (InvocationTargetException ex) {
                // Callers see the target method's own exception.
                throw ex.getCause();
            }
        } catch (Throwable exception) {
            throw rethrowUnchecked(exception);
        }
    }

    // Throws the given throwable without the compiler requiring it to be declared
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The return type only lets callers write throw rethrowUnchecked(...) as a statement that
        // ends the path.
        throw (T) thrown;
    }
}
