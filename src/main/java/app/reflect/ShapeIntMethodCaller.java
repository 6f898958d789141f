/*
 * Returns an int from an instance method on target that takes one argument of a resolved type and
 * an int. The class, method and parameter type are named through StringResolver keys. The first
 * call resolves them and caches the Method, and later calls only box the arguments and invoke.
 * Although two checked exceptions are declared, every failure leaves through sneakyThrow
 * unchanged, including the target method's own exception.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ShapeIntMethodCaller {
    private static Class<?> targetClass;
    /**
     * Stays null until lookup and setAccessible succeed, so any failed first attempt is retried.
     */
    private static Method cachedMethod;

    public static int applyIntMethod(Object target, Object arg, int value) throws ClassNotFoundException, IllegalAccessException {
        try {
            Class<?> clazz = targetClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("40149");
                String methodName = StringResolver.resolve("40150");
                Class<?> resultClass = null;
                try {
                    Class<?> resolvedClass = ReflectionUtils.forName(className);
                    targetClass = resolvedClass;
                    resultClass = resolvedClass;
                } catch (ClassNotFoundException classNotFoundException) {
                    NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError(classNotFoundException.getMessage());
                    // The checked failure becomes an unchecked Error that keeps its message.
                    throw noClassDefFoundError;
                }
                // A ClassNotFoundException while resolving the first parameter type is not
                // wrapped; it passes unchanged through the outer catch.
                Class<?>[] paramTypes = new Class[]{ReflectionUtils.forName(StringResolver.resolve("40151")), Integer.TYPE};
                try {
                    // On NoSuchMethodException the loop runs the declared-method lookup from
                    // resultClass upward through its superclasses until one returns.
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
                // Needed to call a non-public method found by the declared-method walk.
                method.setAccessible(true);
                cachedMethod = method;
            }
            // value is boxed, so 7 becomes Integer 7, and invoke unboxes it. arg must match the
            // resolved parameter type.
            Object[] args = new Object[]{arg, value};
            try {
                // The returned Integer is unboxed, so null throws NullPointerException. target is
                // the receiver.
                return (int) method.invoke(target, args);
            } catch (InvocationTargetException invocationTargetException) {
                // Gives callers the invoked method's exception rather than the wrapper.
                throw invocationTargetException.getCause();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Erasure makes the cast a no-op, so the throwable keeps its exact type.
        throw (T) throwable;
    }
}
