/*
 * Creates a new zzpb through its declared no-argument constructor. The constructor is found from a
 * resolved class name on the first call, made accessible and cached statically for reuse. Any
 * failure is rethrown through sneakyThrow, so the method declares no checked exceptions. This
 * includes a missing class, a missing constructor, or the constructor's own exception unwrapped
 * from InvocationTargetException.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzpb;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

// Factory to create zzpb instances
public class ZzpbInstanceFactory {
    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static zzpb createZzpb() {
        try {
            Class clazz = cachedClass;
            Constructor constructor = cachedConstructor;
            if (constructor == null) {
                String className = StringResolver.resolve("52736");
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
                return (zzpb) instance;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // Because of erasure this cast is unchecked, so t is thrown as its real type. Returning
        // RuntimeException only lets the caller write throw.
        throw (T) t;
    }
}
