/*
 * Creates a new zzpe through its declared no-argument constructor. The constructor is looked up
 * from a resolved class name once, made accessible and cached in a static field. Any failure is
 * rethrown through sneakyThrow without being declared, whether it comes from class loading, the
 * constructor lookup, or the constructor itself after being unwrapped from
 * InvocationTargetException.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzpe;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

// Factory to create zzpe instances
public class ZzpeInstanceFactory {
    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static zzpe createZzpe() {
        try {
            Class clazz = cachedClass;
            Constructor constructor = cachedConstructor;
            if (constructor == null) {
                String className = StringResolver.resolve("52840");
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
                return (zzpe) instance;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to T is erased, so no check runs and t is thrown unchanged. The return type
        // only allows a throw at the call site.
        throw (T) t;
    }
}
