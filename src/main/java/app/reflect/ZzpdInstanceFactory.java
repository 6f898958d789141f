/*
 * Creates a new zzpd through its declared no-argument constructor. On the first call the class
 * name is resolved, and the constructor is fetched, made accessible and stored in a static field;
 * after that only newInstance runs. A constructor failure is unwrapped from
 * InvocationTargetException and rethrown as is, hence the throws Throwable clause.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzpd;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

// Factory to create zzpd instances
public class ZzpdInstanceFactory {
    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static zzpd createZzpd() throws Throwable {
        Class clazz = cachedClass;
        Constructor constructor = cachedConstructor;
        if (constructor == null) {
            String className = StringResolver.resolve("52765");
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
            return (zzpd) instance;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
