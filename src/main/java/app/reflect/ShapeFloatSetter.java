/*
 * Passes a float to an instance method on target that takes one float parameter. The class and
 * method names come from StringResolver keys, and the method is found by reflection on the first
 * call and cached for later ones. Any return value is discarded. Throwable is declared, so every
 * failure propagates, with the invoked method's exception unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ShapeFloatSetter {
    private static Class<?> targetClass;
    /**
     * Assigned only after setAccessible, so a failed lookup is repeated on the next call.
     */
    private static Method cachedMethod;

    public static void applyFloat(Object target, float value) throws Throwable {
        Class<?> clazz = targetClass;
        Method method = cachedMethod;
        if (method == null) {
            String className = StringResolver.resolve("64146");
            String methodName = StringResolver.resolve("64147");
            Class<?> resultClass = null;
            try {
                Class<?> resolvedClass = ReflectionUtils.forName(className);
                targetClass = resolvedClass;
                resultClass = resolvedClass;
            } catch (ClassNotFoundException classNotFoundException) {
                NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError(classNotFoundException.getMessage());
                // A missing class becomes an unchecked Error with the same message.
                throw noClassDefFoundError;
            }
            Class<?>[] paramTypes = new Class[]{Float.TYPE};
            try {
                // If the public lookup fails, the loop tries declared methods on resultClass, then
                // on each superclass, until one matches the float signature.
                method = ReflectionUtils.getMethod(resultClass, methodName, paramTypes);
            } catch (NoSuchMethodException noSuchMethodException) {
                // Fall back to declared methods, walking up the class hierarchy
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(resultClass, methodName, paramTypes);
                        break;
                    } catch (NoSuchMethodException noSuchMethodException2) {
                        resultClass = resultClass.getSuperclass();
                    }
                }
            }
            // Allows a non-public setter found in the walk to be called.
            method.setAccessible(true);
            cachedMethod = method;
        }
        // value is boxed, so 1.5f becomes Float 1.5, and invoke unboxes it for the float
        // parameter.
        Object[] args = new Object[]{value};
        try {
            // target is the receiver and must be an instance of the declaring class. Whatever the
            // method returns is ignored.
            method.invoke(target, args);
        } catch (InvocationTargetException invocationTargetException) {
            // Rethrows the setter's own exception instead of the wrapper.
            throw invocationTargetException.getCause();
        }
    }
}
