/*
 * Reflectively calls a no-argument method on the given object and returns its result as an
 * android.graphics.Rect, with the class and method named by strings from StringResolver. The
 * lookup happens on the first call and its results are stored in static fields, so later calls go
 * straight to invocation. Any exception is passed through rethrowUnchecked, so readRect declares
 * none.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class RectReader {
    private static Class targetClass;
    private static Method targetMethod;

    static public android.graphics.Rect readRect(Object object) {
        try {
            Class clazz = targetClass;
            Method method = targetMethod;
            if (method == null) {
                final String className =
                        StringResolver.resolve("62659");
                final String methodName =
                        StringResolver.resolve("62660");
                final Class[] parameterTypes = {};

                try {
                    clazz = ReflectionUtils.forName(className);
                    // Kept even if the method lookup below fails; targetMethod then stays null and
                    // the next call starts over.
                    targetClass = clazz;
                } catch (ClassNotFoundException exception) {
                    throw new NoClassDefFoundError(exception.getMessage());
                }

                try {

                    // getMethod is tried first; after NoSuchMethodException, declared methods are
                    // searched on clazz and upward through its superclasses.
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
                // Set after setAccessible, so the cached method needs no further setup.
                targetMethod = method;

            }

            Object[] parameters = {};

            try {

                // No unboxing happens, so a null result passes through; a result of any other type
                // raises ClassCastException.
                return (android.graphics.Rect)method.invoke(
                        object,
                        parameters
                );

            } catch (InvocationTargetException ex) {
                // Callers get the target method's own exception.
                throw ex.getCause();
            }
        } catch (Throwable exception) {
            throw rethrowUnchecked(exception);
        }
    }

    // Throws the given throwable without the compiler requiring it to be declared
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions pass without
        // being declared.
        throw (T) thrown;
    }
}
