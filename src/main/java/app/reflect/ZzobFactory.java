package app.reflect;

import com.google.android.gms.internal.measurement.zzob;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Builds instances through a reflectively found constructor that is looked up once and then
 * cached.
 */
public class ZzobFactory {

    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static zzob createZzob(Object first, int number, Object second) {
        try {
            Class targetClass = cachedClass;
            Constructor constructor = cachedConstructor;
            if (constructor == null) {
                try {
                    targetClass = ReflectionUtils.forName(StringResolver.resolve("51555"));
                    cachedClass = targetClass;
                } catch (ClassNotFoundException err) {
                    throw new NoClassDefFoundError(err.getMessage());
                }
                // The parameter types must match exactly: a resolved type, primitive int, then a
                // resolved type. newInstance unboxes number into the int slot.
                constructor = targetClass.getDeclaredConstructor(
                    ReflectionUtils.forName(StringResolver.resolve("51556")),
                    Integer.TYPE,ReflectionUtils.forName(StringResolver.resolve("51557")));
                constructor.setAccessible(true);
                // Cached only after setAccessible succeeds, so a failed lookup leaves it null and
                // the next call retries.
                cachedConstructor = constructor;
            }
            try {
                return (com.google.android.gms.internal.measurement.zzob)constructor.newInstance(first,number,second);
            } catch (InvocationTargetException target) {
                throw target.getCause();
            }
        } catch (Throwable thrown) {
            // Lookup and constructor failures both leave unchecked, so no throws clause is needed.
            throw rethrow(thrown);
        }
    }

    // Throws any throwable unchecked, keeping its original type
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
