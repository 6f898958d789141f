/*
 * Creates a new zzpk through its declared no-argument constructor. The constructor is resolved
 * once from a class name, made accessible and cached in a static field. Any failure goes through
 * sneakyThrow, so checked exceptions leave without a throws clause. This covers class loading, the
 * constructor lookup, and the constructor's own exception unwrapped from
 * InvocationTargetException.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzpk;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

// Factory to create zzpk instances
public class ZzpkInstanceFactory {
    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static zzpk createZzpk() {
        try {
            Class clazz = cachedClass;
            Constructor constructor = cachedConstructor;
            if (constructor == null) {
                String className = StringResolver.resolve("50734");
                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }

            try {
                Object instance = constructor.newInstance();
                return (zzpk) instance;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The erased cast to T does no runtime check, so t is thrown with its real type. The
        // return type exists only so the caller can write throw.
        throw (T) t;
    }
}
