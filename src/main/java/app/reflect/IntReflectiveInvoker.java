/*
 * Reads a primitive int from an object by calling a no-argument method resolved by reflection on
 * the first call to getInt. The class and method names come from StringResolver.
 * ReflectionUtils.getMethod is tried first. If it throws NoSuchMethodException, findDeclaredMethod
 * is tried on the class and then on each superclass. The Method is made accessible before being
 * stored in a static field, so every later call goes straight to invoke. Exceptions from the
 * target are unwrapped and rethrown unchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntReflectiveInvoker {
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Class cachedClass;

    /**
     * Null until the first lookup completes. It is set only after setAccessible.
     */
    @SuppressWarnings("rawtypes")
    private static Method cachedMethod;

    /**
     * @param object Instance on which method is executed
     */
    @SuppressWarnings("checkstyle:magicnumber")
    public static int getInt(
            Object object) {
        try {
            Class<?> cls = cachedClass;
            @SuppressWarnings("rawtypes")
            Method method = cachedMethod;
            if (method == null) {
                String tint = StringResolver.resolve("52334");
                String tint1 = StringResolver.resolve("52335");
                try {
                    cachedClass = cls = ReflectionUtils.forName(tint);
                } catch (ClassNotFoundException ignored) {
                    throw new NoClassDefFoundError(ignored.getMessage());
                }
                // An empty parameter-type array selects the overload that takes no parameters.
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
                // Allows invocation even when the located method is not public.
                method.setAccessible(true);
                cachedMethod = method;
            }
            
            Object[] compress = new Object[0];
            try {
                Object realId = method.invoke(object, compress);
                // Unboxes the result: a returned Integer 7 yields 7. A null return throws
                // NullPointerException, and any other type throws ClassCastException.
                return (int) realId;
            } catch (InvocationTargetException invocationTargetException) {
                // Hands callers the target's own exception instead of the reflective wrapper.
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
