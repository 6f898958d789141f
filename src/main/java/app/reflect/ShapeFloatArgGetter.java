/*
 * Computes a float by passing the target as the only argument to a static method. That method
 * takes one parameter of a resolved type and is found by reflection from StringResolver-supplied
 * names. The first call resolves and caches the class and Method, and later calls only invoke.
 * Every failure is rethrown unchanged through sneakyThrow, so callers see no checked exceptions.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ShapeFloatArgGetter {
    /**
     * The invoke receiver on calls after the first.
     */
    private static Class<?> targetClass;
    /**
     * Null until the full lookup and setAccessible succeed, which forces a retry after any
     * failure.
     */
    private static Method cachedMethod;

    public static float queryFloat(Object target) {
        try {
            Class<?> clazz = targetClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("64220");
                String methodName = StringResolver.resolve("64221");
                try {
                    Class<?> resolvedClass = ReflectionUtils.forName(className);
                    targetClass = resolvedClass;
                    clazz = resolvedClass;
                } catch (ClassNotFoundException classNotFoundException) {
                    NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError(classNotFoundException.getMessage());
                    // Makes a missing class an unchecked Error with the same message.
                    throw noClassDefFoundError;
                }
                // A ClassNotFoundException from resolving the parameter type is not wrapped; it
                // escapes unchanged through the outer catch.
                Class<?>[] paramTypes = new Class[]{ReflectionUtils.forName(StringResolver.resolve("64222"))};
                try {
                    // If the public lookup fails, the loop climbs from clazz through its
                    // superclasses using the declared-method lookup.
                    method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException noSuchMethodException) {
                    // Fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException noSuchMethodException2) {
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                // Lets a non-public match be invoked.
                method.setAccessible(true);
                cachedMethod = method;
            }
            // Here target is an argument, not the receiver, so it must match the resolved
            // parameter type.
            Object[] args = new Object[]{target};
            try {
                // The Class receiver is ignored only because the method is static. The cast
                // unboxes a Float, so a null result throws NullPointerException.
                return (float) method.invoke(clazz, args);
            } catch (InvocationTargetException invocationTargetException) {
                // Surfaces the static method's own exception instead of the wrapper.
                throw invocationTargetException.getCause();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The unchecked cast is erased, so the throwable is rethrown as it is.
        throw (T) throwable;
    }
}
