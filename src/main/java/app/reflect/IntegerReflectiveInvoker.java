/*
 * Fetches an Integer from an object through a no-argument method located by reflection the first
 * time getInteger runs. StringResolver supplies the class name and method name.
 * ReflectionUtils.getMethod is tried first, then findDeclaredMethod on the class and each
 * superclass in turn. The accessible Method is cached in a static field, so only the first call
 * pays for the lookup. Target exceptions are unwrapped and rethrown unchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntegerReflectiveInvoker {
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Class cachedClass;

    /**
     * Null until the first lookup completes. It is assigned after setAccessible, so a cached value
     * is ready for invoke.
     */
    @SuppressWarnings("rawtypes")
    private static Method cachedMethod;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Integer getInteger(
            Object object) {
        try {
            Class<?> cls = cachedClass;
            @SuppressWarnings("rawtypes")
            Method method = cachedMethod;
            if (method == null) {
                String tint = StringResolver.resolve("52399");
                String tint1 = StringResolver.resolve("52400");
                try {
                    cachedClass = cls = ReflectionUtils.forName(tint);
                } catch (ClassNotFoundException ignored) {
                    throw new NoClassDefFoundError(ignored.getMessage());
                }
                // Zero parameter types, so only a no-argument method matches.
                Class<?>[] tintArray = new Class<?>[0];
                try {
                    method = ReflectionUtils.getMethod(cls, tint1, tintArray);
                } catch (NoSuchMethodException noSuchException) {
                    // Walk up the hierarchy until the declared method is found
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(
                                    cls, tint1, tintArray);
                            break;
                        }
                        catch (NoSuchMethodException ignored) {
                        }
                        cls = cls.getSuperclass();
                    }
                }
                method.setAccessible(true);
                cachedMethod = method;
            }
            
            Object[] escaped = new Object[0];
            try {
                Object tid = method.invoke(object, escaped);
                // The cast keeps the value boxed, so a null from the target is returned as null
                // rather than failing. A non-Integer result throws ClassCastException.
                return (Integer) tid;
            } catch (InvocationTargetException invocationTargetException) {
                // Rethrows the exception raised inside the target, not the reflective wrapper.
                throw invocationTargetException.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
