/*
 * Returns a float from an instance method on target that takes a resolved-type argument and an
 * int. The method is looked up once by reflection from StringResolver names, cached, and then
 * reused. Failures are not converted; the method declares Throwable and lets them propagate.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ShapeFloatIntGetter {
    private static Class<?> targetClass;
    /**
     * Stays null until lookup and setAccessible succeed, so a failed call is retried.
     */
    private static Method cachedMethod;

    public static float readFloatWithInt(Object target, Object arg, int value) throws Throwable {
        Class<?> clazz = targetClass;
        Method method = cachedMethod;
        if (method == null) {
            String className = StringResolver.resolve("62770");
            String methodName = StringResolver.resolve("62771");
            try {
                Class<?> resolvedClass = ReflectionUtils.forName(className);
                targetClass = resolvedClass;
                clazz = resolvedClass;
            } catch (ClassNotFoundException classNotFoundException) {
                NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError(classNotFoundException.getMessage());
                // Turns a missing class into an unchecked Error that keeps the message.
                throw noClassDefFoundError;
            }
            // Only the declared-method lookup on the loaded class is used, with no public lookup
            // and no superclass walk. A NoSuchMethodException leaves directly to the caller.
            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, ReflectionUtils.forName(StringResolver.resolve("62772")), Integer.TYPE);
            method.setAccessible(true);
            cachedMethod = method;
        }
        // value is boxed, so 4 becomes Integer 4, and invoke unboxes it for the int parameter.
        Object[] args = new Object[]{arg, value};
        try {
            // The cast unboxes the returned Float, so a null result throws NullPointerException.
            return (float) method.invoke(target, args);
        } catch (InvocationTargetException invocationTargetException) {
            // Callers receive the invoked method's exception itself.
            throw invocationTargetException.getCause();
        }
    }
}
