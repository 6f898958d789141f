/*
 * Fetches an android.graphics.Point by reflectively calling a no-argument method on the given
 * object. The class and method names are resolved from StringResolver keys. The Method is found by
 * name only through findDeclaredMethod on that class, with no public lookup first and no
 * superclass walk. It is made accessible and cached for later calls.
 */
package app.reflect;

import android.graphics.Point;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class PointBridge2 {
    private static Class targetClass;
    /**
     * Cached Method; while it is null, each call redoes the lookup.
     */
    private static Method targetMethod;

    public static Point getPoint(Object instance) throws Throwable {
        Class clazz = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("70641");
            String methodName = StringResolver.resolve("70642");
            try {
                clazz = ReflectionUtils.forName(className);
                targetClass = clazz;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // On failure the lookup's exception propagates, because the whole method is declared
            // to throw Throwable.
            method = ReflectionUtils.findDeclaredMethod(clazz, methodName);
            method.setAccessible(true);
            targetMethod = method;
        }
        Object[] args = new Object[0];
        try {
            Object result = method.invoke(instance, args);
            return (Point) result;
        } catch (InvocationTargetException e) {
            // Rethrows the target's own exception instead of the wrapper.
            throw e.getCause();
        }
    }
}
