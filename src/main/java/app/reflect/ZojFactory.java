package app.reflect;

import com.google.android.gms.internal.measurement.zzoj;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZojFactory {

    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static zzoj createZoj() {
        try {
            Class targetClass = cachedClass;
            Constructor constructor = cachedConstructor;
            if (constructor == null) {
                try {
                    targetClass = ReflectionUtils.forName(StringResolver.resolve("51982"));
                    cachedClass = targetClass;
                } catch (ClassNotFoundException err) {
                    // Matches the error a direct class reference would raise.
                    throw new NoClassDefFoundError(err.getMessage());
                }
                // Only the declared no-argument constructor matches, whatever its visibility.
                constructor = targetClass.getDeclaredConstructor(
                   );
                constructor.setAccessible(true);
                // Set last, so any failure above leaves it null and the lookup is retried on the
                // next call.
                cachedConstructor = constructor;
            }
            try {
                return (com.google.android.gms.internal.measurement.zzoj)constructor.newInstance();
            } catch (InvocationTargetException target) {
                throw target.getCause();
            }
        } catch (Throwable thrown) {
            // Also covers lookup failures, so no throws clause is needed.
            throw rethrow(thrown);
        }
    }

    // Throws any throwable unchecked, keeping its original type
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
