/*
 * Builds a zze through a two-parameter declared constructor; the class and parameter-type names
 * come from StringResolver. The constructor is resolved, made accessible and cached in static
 * fields on the first call, then reused. Any failure, from lookup or from inside the constructor,
 * passes out unchanged through sneakyThrow.
 */
package app.reflect;

import com.google.mlkit.common.internal.model.zze;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TwoArgModelFactory {
    private static Class cachedClass;
    private static Constructor cachedConstructor;
    public static zze createTwoArgModel(Object obj, Object obj2) {
        try {
            Class clazz = cachedClass;
            Constructor constructor = cachedConstructor;
            // A failure after the class loads leaves cachedConstructor null, so the next call
            // retries.
            if (constructor == null) {
                try {
                    clazz = ReflectionUtils.forName(StringResolver.resolve("67040"));
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // Both parameter types are loaded by name; a missing one escapes as
                // ClassNotFoundException rather than NoClassDefFoundError.
                constructor = clazz.getDeclaredConstructor(
                    ReflectionUtils.forName(StringResolver.resolve("67041")),
                    ReflectionUtils.forName(StringResolver.resolve("67042"))
                );
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }
            // obj and obj2 fill the parameters in declaration order; each must be null or match
            // its type.
            Object[] args = new Object[]{obj, obj2};
            try {
                // The resolved class must be zze or a subtype of it, or the cast fails.
                return (zze) constructor.newInstance(args);
            } catch (InvocationTargetException e) {
                // Surfaces the constructor's own exception rather than InvocationTargetException.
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
