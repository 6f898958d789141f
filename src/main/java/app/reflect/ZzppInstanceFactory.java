/*
 * Creates a new zzpp through its declared no-argument constructor. The first call resolves the
 * class name, then fetches the constructor, makes it accessible and caches it in a static field;
 * later calls only run newInstance. A constructor failure is unwrapped from
 * InvocationTargetException and rethrown unchanged, hence throws Throwable.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzpp;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

// Factory to create zzpp instances
public class ZzppInstanceFactory {
    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static zzpp createZzpp() throws Throwable {
        Class clazz = cachedClass;
        Constructor constructor = cachedConstructor;
        if (constructor == null) {
            String className = StringResolver.resolve("51344");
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
            return (zzpp) instance;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
