/*
 * Reads a float from a no-argument instance method on target, found by reflection from
 * StringResolver-named class and method names. The first call resolves the Method, makes it
 * accessible and caches it, and later calls only invoke it. All exceptions propagate because
 * Throwable is declared, and a failure inside the target method is unwrapped first.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ShapeFloatReaderA {
    private static Class<?> targetClass;
    /**
     * Assigned only after setAccessible, so any lookup failure leaves it null for a retry.
     */
    private static Method cachedMethod;

    public static float readFloat(Object target) throws Throwable {
        Class<?> clazz = targetClass;
        Method method = cachedMethod;
        if (method == null) {
            String className = StringResolver.resolve("62581");
            String methodName = StringResolver.resolve("62582");
            Class<?> resultClass = null;
            try {
                Class<?> resolvedClass = ReflectionUtils.forName(className);
                targetClass = resolvedClass;
                resultClass = resolvedClass;
            } catch (ClassNotFoundException classNotFoundException) {
                NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError(classNotFoundException.getMessage());
                // The replacement Error is unchecked and keeps the original message.
                throw noClassDefFoundError;
            }
            Class<?>[] paramTypes = new Class[0];
            try {
                // On NoSuchMethodException, the loop runs the declared-method lookup on
                // resultClass and then on each superclass until one succeeds.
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
            // A non-public method from the superclass walk needs this before invoke.
            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] args = new Object[0];
        try {
            // target is the receiver. The cast unboxes a Float, so a null or non-Float result
            // throws.
            return (float) method.invoke(target, args);
        } catch (InvocationTargetException invocationTargetException) {
            // The target method's exception reaches the caller unwrapped.
            throw invocationTargetException.getCause();
        }
    }
}
