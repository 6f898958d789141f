/*
 * Creates a new zzpg through its declared, possibly non-public, no-argument constructor. The first
 * call resolves the class name, then fetches the constructor, makes it accessible and caches it
 * statically; later calls only run newInstance. An exception thrown by the constructor is
 * unwrapped and rethrown unchanged, so the method declares Throwable.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzpg;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

// Factory to create zzpg instances
public class ZzpgInstanceFactory {
    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static zzpg createZzpg() throws Throwable {
        Class clazz = cachedClass;
        Constructor constructor = cachedConstructor;
        if (constructor == null) {
            String className = StringResolver.resolve("50460");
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
            return (zzpg) instance;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
