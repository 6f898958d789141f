/*
 * Returns a zzah produced by a no-argument method invoked on _this. The method is resolved by
 * reflection the first time newZzah runs, using a class name and method name from StringResolver.
 * ReflectionUtils.getMethod is tried first. If it throws NoSuchMethodException, findDeclaredMethod
 * is tried on the class and then each superclass. The Method is made accessible and cached in a
 * static field, so later calls only invoke it. Exceptions raised by the target are unwrapped and
 * rethrown unchecked.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzahReflectiveFactory {
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Class cachedClass;

    /**
     * Null until the first lookup completes. It is only assigned an accessible Method.
     */
    @SuppressWarnings("rawtypes")
    private static Method cachedMethod;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static zzah newZzah(
            Object _this) {
        try {
            Class<?> cls = cachedClass;
            @SuppressWarnings("rawtypes")
            Method method = cachedMethod;
            if (method == null) {
                String tint = StringResolver.resolve("52238");
                String tint1 = StringResolver.resolve("52239");
                try {
                    cachedClass = cls = ReflectionUtils.forName(tint);
                } catch (ClassNotFoundException ignored) {
                    throw new NoClassDefFoundError(ignored.getMessage());
                }
                // An empty parameter-type array limits the match to the no-argument overload.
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
                // Lets the method be called even when it is not public.
                method.setAccessible(true);
                cachedMethod = method;
            }
            
            Object[] execResult = new Object[0];
            try {
                Object execTmp = method.invoke(_this, execResult);
                // A null result passes through as null, while a result of another type throws
                // ClassCastException.
                return (zzah) execTmp;
            } catch (InvocationTargetException invocationTargetException) {
                // Exposes the target's own exception instead of the reflective wrapper.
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
