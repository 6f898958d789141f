/*
 * Creates a new zzpa through its declared no-argument constructor, which may be non-public. The
 * first call resolves the class name, fetches the constructor, makes it accessible and caches it
 * in a static field; later calls only run newInstance. An exception from the constructor itself
 * reaches the caller unwrapped, which is why the method declares Throwable.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzpa;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

// Factory to create zzpa instances
public class ZzpaInstanceFactory {
    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static zzpa createZzpa() throws Throwable {
        Class clazz = cachedClass;
        Constructor constructor = cachedConstructor;
        if (constructor == null) {
            String className = StringResolver.resolve("52664");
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
            return (zzpa) instance;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
