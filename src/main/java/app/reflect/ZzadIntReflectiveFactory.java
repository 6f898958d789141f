/*
 * Obtains a zzad by calling a method that takes one primitive int, invoked on _this and found by
 * reflection on first use. StringResolver supplies the class name and method name. The parameter
 * type is fixed as int.class. ReflectionUtils.getMethod is tried first, then findDeclaredMethod on
 * the class and each superclass. The accessible Method is cached in a static field, and exceptions
 * from the target are unwrapped and rethrown unchecked.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzad;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzadIntReflectiveFactory {
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Class cachedClass;

    /**
     * Null until the first lookup completes. It is assigned only after setAccessible.
     */
    @SuppressWarnings("rawtypes")
    private static Method cachedMethod;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static zzad newZzadFromInt(
            Object _this,
            int arg1) {
        try {
            Class<?> cls = cachedClass;
            @SuppressWarnings("rawtypes")
            Method method = cachedMethod;
            if (method == null) {
                String tint = StringResolver.resolve("52200");
                String tint1 = StringResolver.resolve("52201");
                try {
                    cachedClass = cls = ReflectionUtils.forName(tint);
                } catch (ClassNotFoundException ignored) {
                    throw new NoClassDefFoundError(ignored.getMessage());
                }
                Class<?>[] tintArray = new Class<?>[1];
                // int.class rather than Integer.class, so only a method whose parameter is the
                // primitive int matches.
                tintArray[0] = int.class;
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
            
            Object[] execResult = new Object[1];
            // arg1 is autoboxed to Integer for the Object array, and invoke unboxes it back, so 5
            // reaches the target as int 5.
            execResult[0] = arg1;
            try {
                Object callResult = method.invoke(_this, execResult);
                // A null result is returned as null, while a value of any other type throws
                // ClassCastException.
                return (zzad) callResult;
            } catch (InvocationTargetException invocationTargetException) {
                // Passes the target's own exception on to callers.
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
