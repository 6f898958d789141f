/*
 * Creates zzoh instances by reflection from two doubles. The first create() call resolves a class
 * name, finds its constructor taking two primitive doubles, makes it accessible and caches it, and
 * later calls reuse it.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzoh;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveLoaderOh {
    private static Class loadedClass;
    private static Constructor cachedConstructor;

    public static zzoh create(double d, double d2) {
        try {
            Class previousClass = loadedClass;
            Constructor constructor = cachedConstructor;
            // Resolve the target class once and cache its constructor.
            if (constructor == null) {
                String className = StringResolver.resolve("52217");
                Class resolvedClass;
                try {
                    resolvedClass = loadedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    // cachedConstructor stays null here, so a later call retries the lookup.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                constructor = resolvedClass.getDeclaredConstructor(new Class[]{Double.TYPE, Double.TYPE});
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }
            Object[] objArr = new Object[2];
            // Both values are boxed for newInstance, which unboxes them for the double parameters
            // in this order.
            objArr[0] = Double.valueOf(d);
            objArr[1] = Double.valueOf(d2);
            Object instance;
            try {
                instance = constructor.newInstance(objArr);
            } catch (InvocationTargetException e) {
                // Hands on the constructor's own exception instead of the reflection wrapper.
                throw e.getCause();
            }
            return (zzoh) instance;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The erased cast lets a checked throwable leave undeclared; the RuntimeException return type
     * only serves throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
