/*
 * Returns a CornerTreatment from a static method that takes one int, located by reflection on a
 * class and method named through StringResolver keys. The first call resolves both and caches them
 * in the static fields, and later calls only build the argument array and invoke. Every exception,
 * whether from loading, lookup or the invoked method itself, is rethrown unchanged by sneakyThrow.
 */
package app.reflect;

import com.google.android.material.shape.CornerTreatment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class CornerTreatmentFactory2 {
    /**
     * Holds the loaded class, which later calls pass to invoke as the receiver.
     */
    private static Class<?> targetClass;
    /**
     * Written only after setAccessible succeeds, so a lookup that fails leaves the cache empty and
     * the next call retries.
     */
    private static Method cachedMethod;

    public static CornerTreatment createCornerTreatment(int cornerType) {
        try {
            Class<?> clazz = targetClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("64315");
                String methodName = StringResolver.resolve("64316");
                try {
                    Class<?> resolvedClass = ReflectionUtils.forName(className);
                    targetClass = resolvedClass;
                    clazz = resolvedClass;
                } catch (ClassNotFoundException classNotFoundException) {
                    // A missing class surfaces as an unchecked Error that carries the same
                    // message.
                    NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError(classNotFoundException.getMessage());
                    throw noClassDefFoundError;
                }
                Class<?>[] paramTypes = new Class[]{Integer.TYPE};
                try {
                    // If the public lookup throws NoSuchMethodException, the loop retries the
                    // declared-method lookup up the superclass chain, starting at the loaded
                    // class.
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
                // Needed when the match came from the declared-method walk and is not public.
                method.setAccessible(true);
                cachedMethod = method;
            }
            // For example, cornerType 1 is boxed to Integer 1 and unboxed back to int by invoke.
            Object[] args = new Object[]{cornerType};
            try {
                // Passing the Class as receiver works only for a static method, because invoke
                // ignores the receiver in that case.
                return (CornerTreatment) method.invoke(clazz, args);
            } catch (InvocationTargetException invocationTargetException) {
                // The cause is rethrown so callers get the real exception instead of the
                // reflection wrapper.
                throw invocationTargetException.getCause();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Erasure removes the cast at run time, so checked and unchecked throwables both pass
        // through unchanged.
        throw (T) throwable;
    }
}
