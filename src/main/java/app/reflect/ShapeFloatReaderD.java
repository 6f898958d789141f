/*
 * Fetches a float from a no-argument instance method of target, located by reflection using
 * StringResolver-supplied class and method names. The first call resolves, opens and caches the
 * Method, and every later call only invokes it. Throwable is declared, so all failures reach the
 * caller, with exceptions from the invoked method unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ShapeFloatReaderD {
    private static Class<?> targetClass;
    /**
     * Null until the whole lookup succeeds, so failures are retried on the next call.
     */
    private static Method cachedMethod;

    public static float readFloat(Object target) throws Throwable {
        Class<?> clazz = targetClass;
        Method method = cachedMethod;
        if (method == null) {
            String className = StringResolver.resolve("62732");
            String methodName = StringResolver.resolve("62733");
            Class<?> resultClass = null;
            try {
                Class<?> resolvedClass = ReflectionUtils.forName(className);
                targetClass = resolvedClass;
                resultClass = resolvedClass;
            } catch (ClassNotFoundException classNotFoundException) {
                NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError(classNotFoundException.getMessage());
                // Reported as an unchecked Error that carries the original message.
                throw noClassDefFoundError;
            }
            Class<?>[] paramTypes = new Class[0];
            try {
                // If the public lookup throws NoSuchMethodException, the loop walks from
                // resultClass through its superclasses using the declared-method lookup.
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
            // Needed before invoking a non-public method.
            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] args = new Object[0];
        try {
            // target is the receiver. The returned Float is unboxed, so null throws
            // NullPointerException.
            return (float) method.invoke(target, args);
        } catch (InvocationTargetException invocationTargetException) {
            // The target method's own exception replaces the reflection wrapper.
            throw invocationTargetException.getCause();
        }
    }
}
