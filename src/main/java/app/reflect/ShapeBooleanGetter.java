/*
 * Reads a boolean by reflectively invoking a no-argument instance method on the given target. The
 * method is looked up from StringResolver-named class and method names. The first call resolves
 * and caches the Method, and later calls only invoke it on the new target. Although
 * IllegalAccessException is declared, every failure, including the target method's own exception,
 * leaves through sneakyThrow unchanged.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ShapeBooleanGetter {
    /**
     * Set when the named class loads. The lookup itself works on the local resultClass.
     */
    private static Class<?> targetClass;
    /**
     * Assigned only after setAccessible, so a failed lookup leaves it null and the next call
     * retries.
     */
    private static Method cachedMethod;

    public static boolean queryBoolean(Object target) throws IllegalAccessException {
        try {
            Class<?> clazz = targetClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("64180");
                String methodName = StringResolver.resolve("64181");
                Class<?> resultClass = null;
                try {
                    Class<?> resolvedClass = ReflectionUtils.forName(className);
                    targetClass = resolvedClass;
                    resultClass = resolvedClass;
                } catch (ClassNotFoundException classNotFoundException) {
                    NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError(classNotFoundException.getMessage());
                    // An unchecked Error that keeps the message replaces the checked exception.
                    throw noClassDefFoundError;
                }
                Class<?>[] paramTypes = new Class[0];
                try {
                    // On NoSuchMethodException the loop tries the declared-method lookup on
                    // resultClass, then on each superclass, until one returns.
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
                // Needed when the declared-method walk finds a method that is not public.
                method.setAccessible(true);
                cachedMethod = method;
            }
            Object[] args = new Object[0];
            try {
                // target is the receiver, so it must be an instance of the class that declares the
                // method. The cast unboxes the returned Boolean, so a null or non-Boolean result
                // throws.
                return (boolean) method.invoke(target, args);
            } catch (InvocationTargetException invocationTargetException) {
                // Rethrows the target method's own exception instead of the reflection wrapper.
                throw invocationTargetException.getCause();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Erasure removes the cast, so any throwable passes through with its original type.
        throw (T) throwable;
    }
}
