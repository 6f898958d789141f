/*
 * Returns an android.graphics.Rect by reflectively calling a no-argument method on the given
 * object, with the class and method named by StringResolver strings. The first call loads the
 * class, finds and opens the method and caches both in static fields; later calls only invoke.
 * Every failure, from lookup or from the target, leaves readRect through rethrowUnchecked, so
 * nothing is declared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class RectGetter3 {
    private static Class targetClass;
    private static Method targetMethod;

    static public android.graphics.Rect readRect(Object receiver) {
        try {
            Class clazz = targetClass;
            Method method = targetMethod;
            // A null targetMethod means no lookup has succeeded yet, so it runs again.
            if (method == null) {
                final String className =
                        StringResolver.resolve("61574");
                final String methodName =
                        StringResolver.resolve("61575");
                final Class[] parameterTypes = {};

                try {
                    clazz = ReflectionUtils.forName(className);
                    targetClass = clazz;
                } catch (ClassNotFoundException exception) {
                    throw new NoClassDefFoundError(exception.getMessage());
                }

                try {

                    // If getMethod reports NoSuchMethodException, the loop tries
                    // findDeclaredMethod on clazz and then on each superclass, stopping at the
                    // first match.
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

                // A reference cast with no unboxing, so a null result is returned as null; a
                // result of another type raises ClassCastException.
                return (android.graphics.Rect)method.invoke(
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
        // The return type lets callers write throw rethrowUnchecked(...), so the compiler treats
        // the path as ending.
        throw (T) thrown;
    }
}
