/*
 * Reflectively calls a no-argument method on the given object and discards any result, with the
 * class and method named by StringResolver strings. The class and method are resolved on the first
 * call and cached in static fields, so later calls only invoke. invokeVoid declares throws
 * Throwable and has no catch-all, so lookup failures and the target's own exceptions reach the
 * caller directly.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class NoArgVoidInvoker22 {
    private static Class targetClass;
    private static Method targetMethod;

    /**
     * Invokes method without args, that does not return value
     *
     * @param object Invoke on what object
     */
    static public void invokeVoid(Object object) throws Throwable {
        Class clazz = targetClass;
        Method method = targetMethod;
        // Lookup runs only until one call succeeds and sets targetMethod.
        if (method == null) {
            final String className =
                    StringResolver.resolve("62621");
            final String methodName =
                    StringResolver.resolve("62622");
            final Class[] parameterTypes = {};

            try {
                clazz = ReflectionUtils.forName(className);
                targetClass = clazz;
            } catch (ClassNotFoundException exception) {
                // A missing class becomes NoClassDefFoundError with the same message.
                throw new NoClassDefFoundError(exception.getMessage());
            }

            try {

                // getMethod first; on NoSuchMethodException, findDeclaredMethod is tried on clazz
                // and each superclass in turn until one matches.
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
            // Stored after setAccessible, so later calls reuse an accessible method.
            targetMethod = method;

        }

        Object[] parameters = {};

        try {

            // Any value the method returns is ignored.
            method.invoke(
                    object,
                    parameters
            );

        } catch (InvocationTargetException ex) {
            // Unwrapping gives callers the exception the target method threw.
            throw ex.getCause();
        }
    }
}
