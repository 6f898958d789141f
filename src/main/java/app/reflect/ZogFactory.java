package app.reflect;

import com.google.android.gms.internal.measurement.zzog;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZogFactory {

    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static zzog createZog() {
        try {
            Class targetClass = cachedClass;
            Constructor constructor = cachedConstructor;
            if (constructor == null) {
                try {
                    targetClass = ReflectionUtils.forName(StringResolver.resolve("51887"));
                    cachedClass = targetClass;
                } catch (ClassNotFoundException err) {
                    // Rethrown as the error a direct class reference would raise.
                    throw new NoClassDefFoundError(err.getMessage());
                }
                // Only the declared no-argument constructor matches, whatever its visibility, and
                // setAccessible below makes it callable.
                constructor = targetClass.getDeclaredConstructor(
                   );
                constructor.setAccessible(true);
                // Stored last, so a failed lookup leaves it null and the next call retries.
                cachedConstructor = constructor;
            }
            try {
                return (com.google.android.gms.internal.measurement.zzog)constructor.newInstance();
            } catch (InvocationTargetException target) {
                // Callers see the constructor's own exception.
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
