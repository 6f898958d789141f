/*
 * Creates a new zzpn through its declared no-argument constructor. The constructor is found from a
 * resolved class name on the first call, then made accessible and cached in a static field. Any
 * failure is rethrown via sneakyThrow, so no checked exception needs declaring. This includes a
 * missing class or constructor, or the constructor's own exception unwrapped from
 * InvocationTargetException.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzpn;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

// Factory to create zzpn instances
public class ZzpnInstanceFactory {
    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static zzpn createZzpn() {
        try {
            Class clazz = cachedClass;
            Constructor constructor = cachedConstructor;
            if (constructor == null) {
                String className = StringResolver.resolve("51305");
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
                return (zzpn) instance;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // With erasure this cast to T is unchecked, so the throwable keeps its real type. The
        // return type only permits throw at the call site.
        throw (T) t;
    }
}
