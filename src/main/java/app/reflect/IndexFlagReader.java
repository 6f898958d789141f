/*
 * Reflectively calls a method that takes one int on the given object and returns its boolean
 * result, with the class and method named by StringResolver strings. The method is resolved on the
 * first call and cached in static fields for later calls. hasIndex declares throws Throwable, so
 * lookup failures and the target's own exceptions reach the caller unchanged.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IndexFlagReader {
    private static Class targetClass;
    private static Method targetMethod;

    static public boolean hasIndex(Object receiver, int intArg) throws Throwable {
        Class clazz = targetClass;
        Method method = targetMethod;
        if (method == null) {
            final String className =
                    StringResolver.resolve("62810");
            final String methodName =
                    StringResolver.resolve("62811");
            // Matches only a method whose single parameter is int.
            final Class[] parameterTypes = {int.class};

            try {
                clazz = ReflectionUtils.forName(className);
                targetClass = clazz;
            } catch (ClassNotFoundException exception) {
                throw new NoClassDefFoundError(exception.getMessage());
            }

            try {

                // getMethod first; on NoSuchMethodException, findDeclaredMethod is tried on clazz
                // and then each superclass.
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
            // Cached after setAccessible, so later calls skip the lookup.
            targetMethod = method;

        }

        // intArg is autoboxed to Integer and unboxed again by invoke.
        Object[] parameters = {
                intArg,
        };

        try {

            // The cast unboxes the result, so a null return raises NullPointerException.
            return (boolean)method.invoke(
                    receiver,
                    parameters
            );

        } catch (InvocationTargetException ex) {
            // Throws the target's own exception rather than InvocationTargetException.
            throw ex.getCause();
        }
    }
}
