/*
 * Builds a zzb through a one-parameter declared constructor of a class whose name comes from
 * StringResolver. The first call resolves the constructor, makes it accessible and caches it
 * statically; later calls only instantiate. Any failure passes out unchanged through sneakyThrow.
 */
package app.reflect;

import com.google.mlkit.common.internal.model.zzb;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ModelHolderFactory {
    private static Class cachedClass;
    private static Constructor cachedConstructor;
    public static zzb createModelHolder(Object obj) {
        try {
            Class clazz = cachedClass;
            Constructor constructor = cachedConstructor;
            if (constructor == null) {
                try {
                    clazz = ReflectionUtils.forName(StringResolver.resolve("66971"));
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // The parameter type is loaded by name; a failure here escapes as
                // ClassNotFoundException, not NoClassDefFoundError.
                constructor = clazz.getDeclaredConstructor(
                    ReflectionUtils.forName(StringResolver.resolve("66972"))
                );
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }
            // obj must be null or an instance of that parameter type, or newInstance throws
            // IllegalArgumentException.
            Object[] args = new Object[]{obj};
            try {
                // The resolved class must be zzb or a subtype of it, or the cast fails.
                return (zzb) constructor.newInstance(args);
            } catch (InvocationTargetException e) {
                // Rethrows the constructor's own exception instead of the reflection wrapper.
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
