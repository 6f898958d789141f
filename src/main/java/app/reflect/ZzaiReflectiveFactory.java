/*
 * Creates a zzai through its no-argument constructor. The class is resolved by reflection from a
 * StringResolver name on the first call. The constructor is made accessible and cached in a static
 * field, so later calls just run newInstance. Exceptions raised while constructing are unwrapped
 * and rethrown unchecked.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzai;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzaiReflectiveFactory {
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Class cachedClass;

    /**
     * Null until the first successful lookup.
     */
    @SuppressWarnings("rawtypes")
    private static Constructor cachedConstructor;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static zzai newZzai() {
        try {
            @SuppressWarnings("rawtypes")
            Constructor constructor = cachedConstructor;
            if (constructor == null) {
                Class<?> cls;
                try {
                    String line = StringResolver.resolve("52123");
                    cachedClass = cls = ReflectionUtils.forName(line);
                } catch (ClassNotFoundException ignored) {
                    throw new NoClassDefFoundError(ignored.getMessage());
                }
                // Finds only a zero-parameter constructor declared directly on the class, at any
                // access level.
                constructor = cls.getDeclaredConstructor();
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }
            
            Object[] inputs = new Object[0];
            try {
                Object addTo = constructor.newInstance(inputs);
                // The cast throws ClassCastException if the created object is not a zzai.
                return (zzai) addTo;
            } catch (InvocationTargetException invocationTargetException) {
                // Rethrows the constructor's own exception.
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
