/*
 * Invokes a method taking a single float on the given object through reflection, discarding any
 * result. The class and method are named by StringResolver strings and resolved on the first call,
 * then kept in static fields for reuse. invokeWithFloat declares throws Throwable and has no
 * catch-all, so a lookup failure or the target method's own exception reaches the caller directly.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatArgInvoker8 {
    private static Class targetClass;
    private static Method targetMethod;

    static public void invokeWithFloat(Object receiver, float floatArg) throws Throwable {
        Class clazz = targetClass;
        Method method = targetMethod;
        if (method == null) {
            final String className =
                    StringResolver.resolve("62507");
            final String methodName =
                    StringResolver.resolve("62508");
            // Only a method whose single parameter is float matches.
            final Class[] parameterTypes = {float.class};

            try {
                clazz = ReflectionUtils.forName(className);
                targetClass = clazz;
            } catch (ClassNotFoundException exception) {
                // A missing class is turned into NoClassDefFoundError with the same message.
                throw new NoClassDefFoundError(exception.getMessage());
            }

            try {

                // If getMethod reports NoSuchMethodException, findDeclaredMethod is retried on
                // clazz and each superclass until it succeeds.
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
            // Cached only after setAccessible, so later calls reuse an accessible method.
            targetMethod = method;

        }

        // floatArg is autoboxed to Float; invoke unboxes it to match the float parameter.
        Object[] parameters = {
                floatArg
        };

        try {

            method.invoke(
                    receiver,
                    parameters
            );

        } catch (InvocationTargetException ex) {
            // Callers receive the exception the target method threw, not the reflective wrapper.
            throw ex.getCause();
        }
    }
}
