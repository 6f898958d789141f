/*
 * Calls a no-argument method on the given object through reflection and returns its boolean
 * result, with the class and method named by strings fetched from StringResolver. The first call
 * loads the class, finds the method, makes it accessible and keeps both in static fields, so later
 * calls go straight to invocation. Every failure, checked or not, leaves readBoolean through
 * rethrowUnchecked, which is why the method declares no exceptions.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanGetter25 {
    private static Class targetClass;
    private static Method targetMethod;

    static public boolean readBoolean(Object receiver) {
        try {
            Class clazz = targetClass;
            Method method = targetMethod;
            // Lookup runs only while no method is cached; targetMethod is written only after
            // setAccessible, so a cached method is already accessible.
            if (method == null) {
                final String className =
                        StringResolver.resolve("61501");
                final String methodName =
                        StringResolver.resolve("61502");
                final Class[] parameterTypes = {};

                try {
                    clazz = ReflectionUtils.forName(className);
                    targetClass = clazz;
                } catch (ClassNotFoundException exception) {
                    // A missing class is rethrown as NoClassDefFoundError carrying the same
                    // message.
                    throw new NoClassDefFoundError(exception.getMessage());
                }

                try {

                    // getMethod is tried first; only when it reports NoSuchMethodException does
                    // the loop try findDeclaredMethod on clazz, then on each superclass in turn,
                    // stopping at the first match.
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

                // invoke returns the result boxed and the cast unboxes it, so a null result raises
                // NullPointerException here.
                return (boolean)method.invoke(
                        receiver,
                        parameters
                );

            } catch (InvocationTargetException ex) {
                // Unwrapping gives callers the target method's own exception instead of the
                // reflective wrapper.
                throw ex.getCause();
            }
        } catch (Throwable exception) {
            throw rethrowUnchecked(exception);
        }
    }

    // Throws the given throwable without the compiler requiring it to be declared
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw rethrowUnchecked(...), so the
        // compiler sees that branch end.
        throw (T) thrown;
    }
}
