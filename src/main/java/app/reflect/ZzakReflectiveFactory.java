/*
 * Creates a zzak by calling its no-argument constructor through reflection. The class name comes
 * from StringResolver. The first call loads the class, makes its declared constructor accessible
 * and caches it in a static field, and each later call only runs newInstance. Exceptions from the
 * constructor are unwrapped and rethrown unchecked.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzak;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzakReflectiveFactory {
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Class cachedClass;

    /**
     * Null until the first lookup completes.
     */
    @SuppressWarnings("rawtypes")
    private static Constructor cachedConstructor;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static zzak newZzak() {
        try {
            @SuppressWarnings("rawtypes")
            Constructor constructor = cachedConstructor;
            if (constructor == null) {
                Class<?> cls;
                try {
                    String line = StringResolver.resolve("52365");
                    cachedClass = cls = ReflectionUtils.forName(line);
                } catch (ClassNotFoundException ignored) {
                    throw new NoClassDefFoundError(ignored.getMessage());
                }
                // Only a zero-parameter constructor declared on this exact class matches, whatever
                // its access level.
                constructor = cls.getDeclaredConstructor();
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }
            
            Object[] execTmp = new Object[0];
            try {
                Object result = constructor.newInstance(execTmp);
                // The new object must be assignable to zzak, or the cast fails with
                // ClassCastException.
                return (zzak) result;
            } catch (InvocationTargetException invocationTargetException) {
                // Callers see the constructor's own exception rather than the reflective wrapper.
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
