/*
 * Invokes a no-argument instance method on target through reflection and returns its float result.
 * The class and method are named by StringResolver keys. On the first call they are resolved and
 * the Method is cached, and later calls reuse it directly. Exceptions are declared as Throwable
 * and propagate, with the target method's own exception unwrapped from the reflection wrapper.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ShapeFloatReaderC {
    private static Class<?> targetClass;
    /**
     * Written only after setAccessible succeeds, which keeps a failed lookup retryable.
     */
    private static Method cachedMethod;

    public static float readFloat(Object target) throws Throwable {
        Class<?> clazz = targetClass;
        Method method = cachedMethod;
        if (method == null) {
            String className = StringResolver.resolve("62700");
            String methodName = StringResolver.resolve("62701");
            Class<?> resultClass = null;
            try {
                Class<?> resolvedClass = ReflectionUtils.forName(className);
                targetClass = resolvedClass;
                resultClass = resolvedClass;
            } catch (ClassNotFoundException classNotFoundException) {
                NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError(classNotFoundException.getMessage());
                // Keeps the message while turning the checked failure into an Error.
                throw noClassDefFoundError;
            }
            Class<?>[] paramTypes = new Class[0];
            try {
                // On NoSuchMethodException, the loop retries the declared-method lookup on each
                // class from resultClass up through its superclasses.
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
            // Required so a non-public method can be invoked.
            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] args = new Object[0];
        try {
            // A Float result is unboxed, so a null or non-Float value throws. The receiver is
            // target.
            return (float) method.invoke(target, args);
        } catch (InvocationTargetException invocationTargetException) {
            // Unwrapping gives the caller the target method's exception.
            throw invocationTargetException.getCause();
        }
    }
}
