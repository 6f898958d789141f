/*
 * Builds a zzd through a one-parameter declared constructor of a class whose name comes from
 * StringResolver. The constructor is resolved and made accessible on the first call and reused
 * from the static cache afterwards. Every failure reaches the caller unchanged through
 * sneakyThrow.
 */
package app.reflect;

import com.google.mlkit.common.internal.model.zzd;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class SingleArgModelFactory {
    private static Class cachedClass;
    private static Constructor cachedConstructor;
    public static zzd createSingleArgModel(Object obj) {
        try {
            Class clazz = cachedClass;
            Constructor constructor = cachedConstructor;
            // A failure after the class loads leaves cachedConstructor null, so the next call
            // retries the lookup.
            if (constructor == null) {
                try {
                    clazz = ReflectionUtils.forName(StringResolver.resolve("66867"));
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // The parameter type is loaded by name; if it is missing, ClassNotFoundException
                // escapes rather than NoClassDefFoundError.
                constructor = clazz.getDeclaredConstructor(
                    ReflectionUtils.forName(StringResolver.resolve("66868"))
                );
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }
            // obj must be null or an instance of that parameter type, or newInstance throws
            // IllegalArgumentException.
            Object[] args = new Object[]{obj};
            try {
                // The resolved class must be zzd or a subtype of it, or the cast fails.
                return (zzd) constructor.newInstance(args);
            } catch (InvocationTargetException e) {
                // Rethrows the constructor's own exception instead of InvocationTargetException.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
