/*
 * Reads an android.graphics.Point by calling a no-argument method on the target through
 * reflection. The method must be declared directly in the class named by the StringResolver
 * string, because only a declared-method search is made. The accessible Method is cached after the
 * first call. Errors are rethrown without wrapping.
 */
package app.reflect;

import android.graphics.Point;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class PointBridge {

    private static Class clazz;
    private static Method method;

    public static Point readPoint(Object target) {
        try {
            Class clazz = PointBridge.clazz;
            Method method = PointBridge.method;

            // Resolution runs until a Method has been cached, and a failed attempt is retried on
            // the next call.
            if (method == null) {

                String className = StringResolver.resolve("71690");
                String METHOD_NAME = StringResolver.resolve("71691");

                try {
                    clazz = ReflectionUtils.forName(className);
                    PointBridge.clazz = clazz;
                } catch (ClassNotFoundException e) {
                    // Turns a missing class into an error with the same message.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // A method that exists only on a superclass or interface is not found here, and
                // its NoSuchMethodException goes to rethrow.
                method = ReflectionUtils.findDeclaredMethod(clazz, METHOD_NAME);
                method.setAccessible(true);

                PointBridge.method = method;
            }

            try {
                // Fails with ClassCastException if the method returns anything other than a Point.
                return (Point)method.invoke(target);
            } catch (InvocationTargetException e) {
                // Throws the invoked method's own exception.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Throws any throwable unchanged by hiding its type behind a generic cast.
        throw (T) thrown;
    }

}
