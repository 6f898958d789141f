/*
 * Obtains an EdgeTreatment from a no-argument static method. The class and method are looked up by
 * reflection from names that StringResolver supplies. The first call loads the class, finds the
 * method, makes it accessible and caches it, and every later call reuses the cached Method with an
 * empty argument array. Any throwable, including one thrown inside the target method, is rethrown
 * unchanged through sneakyThrow.
 */
package app.reflect;

import com.google.android.material.shape.EdgeTreatment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class EdgeTreatmentFactory2 {
    /**
     * Remembered so that later calls have a receiver without loading the class again.
     */
    private static Class<?> targetClass;
    /**
     * Stays null after any failed lookup, so resolution is retried on the next call.
     */
    private static Method cachedMethod;

    public static EdgeTreatment createEdgeTreatment() {
        try {
            Class<?> clazz = targetClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("64262");
                String methodName = StringResolver.resolve("64263");
                try {
                    Class<?> resolvedClass = ReflectionUtils.forName(className);
                    targetClass = resolvedClass;
                    clazz = resolvedClass;
                } catch (ClassNotFoundException classNotFoundException) {
                    // Converts the checked failure into an Error without losing its message.
                    NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError(classNotFoundException.getMessage());
                    throw noClassDefFoundError;
                }
                Class<?>[] paramTypes = new Class[0];
                try {
                    // When the public lookup fails, the loop walks from the loaded class up
                    // through its superclasses, trying the declared-method lookup on each.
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
                // Allows a non-public match from the superclass walk to be invoked.
                method.setAccessible(true);
                cachedMethod = method;
            }
            Object[] args = new Object[0];
            try {
                // invoke ignores the Class receiver only because the method is static. A result
                // that is not an EdgeTreatment fails the cast.
                return (EdgeTreatment) method.invoke(clazz, args);
            } catch (InvocationTargetException invocationTargetException) {
                // Callers see the target method's own exception rather than the reflection
                // wrapper.
                throw invocationTargetException.getCause();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The unchecked cast does nothing at run time, so the throwable keeps its type.
        throw (T) throwable;
    }
}
