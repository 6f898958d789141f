/*
 * Creates an instance of a reflectively loaded class through a two-argument constructor and
 * returns it as zzz. The class name and both parameter types are read from StringResolver keys on
 * the first call. The accessible constructor is then cached in static fields for later calls. The
 * constructor's own exceptions reach the caller unwrapped.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_common.zzz;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzzConstructorInvoker {
    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static zzz newZzz(Object t1, Object t2) throws Throwable {
        Class<?> cls = cachedClass;
        Constructor<zzz> ctor = cachedConstructor;
        // The constructor is cached only after it is found and opened, so a failed lookup is
        // retried on the next call.
        if (ctor == null) {
            String className = StringResolver.resolve("52973");
            Class<?> clazz;
            try {
                clazz = ReflectionUtils.forName(className);
                cachedClass = clazz;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class type1 = ReflectionUtils.forName(StringResolver.resolve("52974"));
            Class type2 = ReflectionUtils.forName(StringResolver.resolve("52975"));
            // Unlike the method lookups, this searches only the loaded class itself, not its
            // superclasses; an absent constructor throws NoSuchMethodException to the caller.
            Constructor<?> c = clazz.getDeclaredConstructor(type1, type2);
            c.setAccessible(true);
            ctor = (Constructor<zzz>) c;
            cachedConstructor = c;
        }
        try {
            // The arguments must match the two resolved parameter types, or newInstance throws
            // IllegalArgumentException.
            return ctor.newInstance(t1, t2);
        } catch (InvocationTargetException e) {
            // Rethrows the exception thrown inside the constructor body.
            throw e.getCause();
        }
    }
}
