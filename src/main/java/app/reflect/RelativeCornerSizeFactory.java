/*
 * Creates a RelativeCornerSize by calling a constructor that takes one float, on a class whose
 * name comes from a StringResolver key. The constructor is found once and cached, and later calls
 * only box the ratio and create a new instance. Any throwable is rethrown unchanged through
 * sneakyThrow.
 */
package app.reflect;

import com.google.android.material.shape.RelativeCornerSize;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class RelativeCornerSizeFactory {
    private static Class<?> targetClass;
    /**
     * Stays null until the constructor is found and made accessible, so a failure on the first
     * call is retried on the next.
     */
    private static Constructor cachedConstructor;

    public static RelativeCornerSize createRelativeCornerSize(float ratio) {
        try {
            Class<?> clazz = targetClass;
            Constructor constructor = cachedConstructor;
            if (constructor == null) {
                String className = StringResolver.resolve("64350");
                try {
                    Class<?> resolvedClass = ReflectionUtils.forName(className);
                    targetClass = resolvedClass;
                    clazz = resolvedClass;
                } catch (ClassNotFoundException classNotFoundException) {
                    NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError(classNotFoundException.getMessage());
                    // A missing class becomes an unchecked Error that keeps the message.
                    throw noClassDefFoundError;
                }
                // Only the loaded class itself is searched, with no walk up the superclasses. A
                // NoSuchMethodException here leaves unchanged through the outer catch.
                constructor = clazz.getDeclaredConstructor(Float.TYPE);
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }
            // The ratio is boxed, so 0.5f becomes Float 0.5, and newInstance unboxes it for the
            // float parameter.
            Object[] args = new Object[]{ratio};
            try {
                return (RelativeCornerSize) constructor.newInstance(args);
            } catch (InvocationTargetException invocationTargetException) {
                // An exception thrown inside the constructor reaches callers as itself, not
                // wrapped.
                throw invocationTargetException.getCause();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast is erased, so the original throwable propagates untouched.
        throw (T) throwable;
    }
}
