/*
 * Builds a CornerSize by reflectively calling a static three-argument method on a class whose
 * name, method name and two parameter types are all resolved from StringResolver keys. The first
 * call finds the class and method and stores them in the static fields, and later calls go
 * straight to invoke with the stored Method. Every failure leaves through sneakyThrow unchanged,
 * including the invoked method's own exception, so callers are never forced to catch checked
 * exceptions.
 */
package app.reflect;

import com.google.android.material.shape.CornerSize;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class CornerSizeFactory {
    /**
     * Set as soon as the named class loads, and read back as the invoke receiver on later calls.
     */
    private static Class<?> targetClass;
    /**
     * Stays null until the whole lookup succeeds and setAccessible has run, so a failed first call
     * leaves it null and the next call repeats the lookup.
     */
    private static Method cachedMethod;

    public static CornerSize createCornerSize(Object target, int cornerType, Object cornerSpec) {
        try {
            Class<?> clazz = targetClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("62503");
                String methodName = StringResolver.resolve("62504");
                try {
                    Class<?> resolvedClass = ReflectionUtils.forName(className);
                    targetClass = resolvedClass;
                    clazz = resolvedClass;
                } catch (ClassNotFoundException classNotFoundException) {
                    // Wraps the checked lookup failure in an unchecked Error that keeps the
                    // original message.
                    NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError(classNotFoundException.getMessage());
                    throw noClassDefFoundError;
                }
                // The parameters are a resolved class, primitive int and a second resolved class.
                // A ClassNotFoundException thrown here is not wrapped; it leaves unchanged through
                // the outer catch.
                Class<?>[] paramTypes = new Class[]{ReflectionUtils.forName(StringResolver.resolve("62505")), Integer.TYPE, ReflectionUtils.forName(StringResolver.resolve("62506"))};
                try {
                    // The public lookup is tried first. On NoSuchMethodException the loop tries
                    // the declared-method lookup on clazz, then on each superclass in turn, until
                    // one returns.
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
                // Turns off access checks so a non-public method found by the declared-method walk
                // can still be invoked.
                method.setAccessible(true);
                cachedMethod = method;
            }
            // cornerType is boxed here, and invoke unboxes it for the int parameter: 2 becomes
            // Integer 2 and arrives as int 2.
            Object[] args = new Object[]{target, cornerType, cornerSpec};
            try {
                // A Class object can be the receiver only because invoke ignores the receiver for
                // static methods. The cast throws ClassCastException if the result is not a
                // CornerSize.
                return (CornerSize) method.invoke(clazz, args);
            } catch (InvocationTargetException invocationTargetException) {
                // Unwrapping lets callers see the invoked method's own exception instead of the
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
        // The cast is erased, so nothing is checked at run time and the original throwable
        // propagates as it is. The RuntimeException return type exists only so that callers can
        // write throw sneakyThrow(...).
        throw (T) throwable;
    }
}
