/*
 * Creates a zzag through a two-parameter constructor located by reflection. The first parameter's
 * type comes from StringResolver and the second is a primitive int. The constructor is resolved
 * once, made accessible and stored in a static field. Every call then passes _this and value as
 * constructor arguments. Constructor exceptions are unwrapped and rethrown unchecked.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzag;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzagReflectiveFactory {
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Class cachedClass;

    /**
     * Null until the first lookup completes.
     */
    @SuppressWarnings("rawtypes")
    private static Constructor cachedConstructor;

    @SuppressWarnings("unchecked")
    public static zzag newZzag(
            Object _this, int value) {
        try {
            @SuppressWarnings("rawtypes")
            Constructor constructor = cachedConstructor;
            if (constructor == null) {
                Class<?> cls;
                try {
                    String line = StringResolver.resolve("52082");
                    cachedClass = cls = ReflectionUtils.forName(line);
                } catch (ClassNotFoundException ignored) {
                    throw new NoClassDefFoundError(ignored.getMessage());
                }
                constructor = cls.getDeclaredConstructor(
                        ReflectionUtils.forName(StringResolver.resolve("52083")), int.class);
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }
            
            Object[] argsState = new Object[2];
            // _this is a constructor argument here, not a receiver. Its type must fit the first
            // resolved parameter type, or newInstance throws IllegalArgumentException.
            argsState[0] = _this;
            // value is autoboxed for the array and unboxed by newInstance back into the int
            // parameter.
            argsState[1] = value;
            try {
                Object ninth = constructor.newInstance(argsState);
                return (zzag) ninth;
            } catch (InvocationTargetException invocationTargetException) {
                // Callers see the constructor's own exception.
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
