/*
 * Creates a new zzpm through its declared no-argument constructor, which may be non-public. The
 * constructor is resolved, made accessible and cached statically on the first call; later calls
 * only run newInstance. An exception from the constructor itself is unwrapped and rethrown
 * directly, so the method declares Throwable.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzpm;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

// Factory to create zzpm instances
public class ZzpmInstanceFactory {
    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static zzpm createZzpm() throws Throwable {
        Class clazz = cachedClass;
        Constructor constructor = cachedConstructor;
        if (constructor == null) {
            String className = StringResolver.resolve("50770");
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
            return (zzpm) instance;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
