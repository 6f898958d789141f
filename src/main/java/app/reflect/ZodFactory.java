package app.reflect;

import com.google.android.gms.internal.measurement.zzod;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZodFactory {

    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static zzod createZod() {
        try {
            Class targetClass = cachedClass;
            Constructor constructor = cachedConstructor;
            if (constructor == null) {
                try {
                    targetClass = ReflectionUtils.forName(StringResolver.resolve("51596"));
                    cachedClass = targetClass;
                } catch (ClassNotFoundException err) {
                    // Turns the checked lookup failure into the error a direct class reference
                    // would raise.
                    throw new NoClassDefFoundError(err.getMessage());
                }
                constructor = targetClass.getDeclaredConstructor(
                   );
                constructor.setAccessible(true);
                // Set last, so any failure above leaves the cache null and the next call repeats
                // the lookup.
                cachedConstructor = constructor;
            }
            try {
                return (com.google.android.gms.internal.measurement.zzod)constructor.newInstance();
            } catch (InvocationTargetException target) {
                // Callers see the constructor's own exception rather than the reflection wrapper.
                throw target.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws any throwable unchecked, keeping its original type
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
