/*
 * Creates a new zzph through its declared no-argument constructor, which is found once from a
 * resolved class name, made accessible and cached in a static field. Failures are rethrown through
 * sneakyThrow, so the method declares no checked exceptions. These include a missing class, a
 * missing constructor, or the constructor's own exception taken out of InvocationTargetException.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzph;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

// Factory to create zzph instances
public class ZzphInstanceFactory {
    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static zzph createZzph() {
        try {
            Class clazz = cachedClass;
            Constructor constructor = cachedConstructor;
            if (constructor == null) {
                String className = StringResolver.resolve("50627");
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
                return (zzph) instance;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // With erasure the cast to T is never checked, so t is thrown with its real type. The
        // return type only serves the caller's throw statement.
        throw (T) t;
    }
}
