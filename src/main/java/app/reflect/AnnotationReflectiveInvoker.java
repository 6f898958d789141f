/*
 * Calls a one-argument instance method that returns an Annotation, locating it by reflection the
 * first time getAnnotation runs. The class name, method name and parameter type all come from
 * StringResolver keys. ReflectionUtils.getMethod is tried first. If it throws
 * NoSuchMethodException, findDeclaredMethod is tried on the class and then on each superclass. The
 * found Method is made accessible and cached in a static field, so later calls go straight to
 * invoke, and anything the target throws is unwrapped and rethrown unchecked.
 */
package app.reflect;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class AnnotationReflectiveInvoker {
    /**
     * Holds the class resolved during the first lookup.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Class cachedClass;

    /**
     * Null until the first lookup completes. It is assigned only after setAccessible has run, so
     * any non-null value can be invoked directly.
     */
    @SuppressWarnings("rawtypes")
    private static Method cachedMethod;

    /**
     * Invokes the method on _this with type as its only argument. A return value that is not an
     * Annotation fails the cast with ClassCastException.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Annotation getAnnotation(
            Object _this,
            Object type) {
        try {
            Class<?> cls = cachedClass;
            @SuppressWarnings("rawtypes")
            Method method = cachedMethod;
            if (method == null) {
                String tint = StringResolver.resolve("52270");
                String tint1 = StringResolver.resolve("52271");
                try {
                    cachedClass = cls = ReflectionUtils.forName(tint);
                } catch (ClassNotFoundException ignored) {
                    throw new NoClassDefFoundError(ignored.getMessage());
                }
                Class<?>[] tintArray = new Class<?>[1];
                tintArray[0] = ReflectionUtils.forName(StringResolver.resolve("52272"));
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
            
            Object[] programId = new Object[1];
            programId[0] = type;
            try {
                Object id = method.invoke(_this, programId);
                return (Annotation) id;
            } catch (InvocationTargetException invocationTargetException) {
                // Rethrows the target's own exception so callers see it instead of the reflective
                // wrapper.
                throw invocationTargetException.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast does no runtime check and lets checked exceptions leave
        // without a throws clause. The RuntimeException return type only allows callers to write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
