/*
 * Reflectively invokes a no-argument method on the given object and returns its boolean result,
 * with the class and method named by strings from StringResolver. The first call resolves the
 * class and method and stores them in static fields, and later calls reuse the stored method. Any
 * exception, including one thrown by the target method, is passed to rethrowUnchecked, so
 * readBoolean declares none.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanReader5 {
    private static Class targetClass;
    private static Method targetMethod;

    static public boolean readBoolean(Object receiver) {
        try {
            Class clazz = targetClass;
            Method method = targetMethod;
            if (method == null) {
                final String className =
                        StringResolver.resolve("61468");
                final String methodName =
                        StringResolver.resolve("61469");
                final Class[] parameterTypes = {};

                try {
                    clazz = ReflectionUtils.forName(className);
                    // targetClass is stored as soon as the class loads; if the method lookup then
                    // fails, targetMethod stays null and the next call repeats the whole lookup.
                    targetClass = clazz;
                } catch (ClassNotFoundException exception) {
                    throw new NoClassDefFoundError(exception.getMessage());
                }

                try {

                    // When getMethod throws NoSuchMethodException, the loop searches declared
                    // methods starting at clazz and climbing through its superclasses.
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
                targetMethod = method;

            }

            Object[] parameters = {};

            try {

                // The boxed result from invoke is unboxed by the cast, so a null return becomes a
                // NullPointerException.
                return (boolean)method.invoke(
                        receiver,
                        parameters
                );

            } catch (InvocationTargetException ex) {
                // The target's own exception is rethrown rather than InvocationTargetException.
                throw ex.getCause();
            }
        } catch (Throwable exception) {
            throw rethrowUnchecked(exception);
        }
    }

    // Throws the given throwable without the compiler requiring it to be declared
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // With T inferred as RuntimeException at the call site, the checked-exception rule is
        // satisfied while the original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
