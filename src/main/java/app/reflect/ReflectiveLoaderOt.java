/*
 * Creates zzot instances by reflection. The first create() call resolves a class name, fetches its
 * no-argument constructor, makes it accessible and caches it, and later calls reuse it; failures
 * reach the caller unwrapped through rethrow.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzot;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveLoaderOt {
    private static Class loadedClass;
    private static Constructor cachedConstructor;

    public static zzot create() {
        try {
            Class previousClass = loadedClass;
            Constructor constructor = cachedConstructor;
            // Resolve the target class once and cache its constructor.
            if (constructor == null) {
                String className = StringResolver.resolve("51888");
                Class resolvedClass;
                try {
                    resolvedClass = loadedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    // cachedConstructor stays null on this path, so the next create() call repeats
                    // the lookup.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                constructor = resolvedClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }
            Object[] objArr = new Object[0];
            Object instance;
            try {
                instance = constructor.newInstance(objArr);
            } catch (InvocationTargetException e) {
                // Hands on the constructor's own exception instead of the reflection wrapper.
                throw e.getCause();
            }
            return (zzot) instance;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Casting to the erased type parameter lets a checked throwable leave undeclared, and the
     * RuntimeException return type only lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
