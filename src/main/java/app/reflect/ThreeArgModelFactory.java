/*
 * Builds a zzc through a three-parameter declared constructor; the class and parameter-type names
 * come from StringResolver. The first call loads the class, resolves the constructor, makes it
 * accessible and caches it statically, so later calls only instantiate. Every failure, including
 * one thrown inside the constructor, reaches the caller unchanged through sneakyThrow.
 */
package app.reflect;

import com.google.mlkit.common.internal.model.zzc;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ThreeArgModelFactory {
    private static Class cachedClass;
    private static Constructor cachedConstructor;
    public static zzc createThreeArgModel(Object obj, Object obj2, Object obj3) {
        try {
            Class clazz = cachedClass;
            Constructor constructor = cachedConstructor;
            // A failure after the class loads leaves cachedConstructor null, so the next call
            // retries the lookup.
            if (constructor == null) {
                try {
                    clazz = ReflectionUtils.forName(StringResolver.resolve("66833"));
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // All three parameter types are loaded by name; any missing one escapes as
                // ClassNotFoundException, not NoClassDefFoundError.
                constructor = clazz.getDeclaredConstructor(
                    ReflectionUtils.forName(StringResolver.resolve("66834")),
                    ReflectionUtils.forName(StringResolver.resolve("66835")),
                    ReflectionUtils.forName(StringResolver.resolve("66836"))
                );
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }
            // Arguments go in the same order as the parameter types; each must be null or an
            // instance of its type.
            Object[] args = new Object[]{obj, obj2, obj3};
            try {
                // The resolved class must be zzc or a subtype of it, or the cast fails.
                return (zzc) constructor.newInstance(args);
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
