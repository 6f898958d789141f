/*
 * Creates a new zzpj through its declared no-argument constructor. The first call resolves the
 * class name, gets the constructor, makes it accessible and caches it in a static field; later
 * calls skip straight to newInstance. A constructor failure is unwrapped from
 * InvocationTargetException and rethrown as is, which the throws Throwable clause allows.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzpj;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

// Factory to create zzpj instances
public class ZzpjInstanceFactory {
    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static zzpj createZzpj() throws Throwable {
        Class clazz = cachedClass;
        Constructor constructor = cachedConstructor;
        if (constructor == null) {
            String className = StringResolver.resolve("50658");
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
            return (zzpj) instance;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
