/*
 * Creates zzok instances by reflection from two objects. The first create() call resolves the
 * class name and both parameter-type names, finds the matching declared constructor, makes it
 * accessible and caches it; later calls just pass the two arguments.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzok;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveLoaderOk {
    private static Class loadedClass;
    private static Constructor cachedConstructor;

    public static zzok create(Object obj, Object obj2) {
        try {
            Class previousClass = loadedClass;
            Constructor constructor = cachedConstructor;
            // Resolve the target class once and cache its constructor.
            if (constructor == null) {
                String className = StringResolver.resolve("52285");
                Class resolvedClass;
                try {
                    resolvedClass = loadedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    // cachedConstructor stays null here, so a later call retries the lookup.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // These two parameter-type lookups sit outside the inner catch, so their
                // ClassNotFoundException is rethrown as is.
                constructor = resolvedClass.getDeclaredConstructor(new Class[]{ReflectionUtils.forName(StringResolver.resolve("52286")), ReflectionUtils.forName(StringResolver.resolve("52287"))});
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }
            Object[] objArr = new Object[2];
            // obj and obj2 must be instances of the two resolved parameter types, or newInstance
            // throws IllegalArgumentException.
            objArr[0] = obj;
            objArr[1] = obj2;
            Object instance;
            try {
                instance = constructor.newInstance(objArr);
            } catch (InvocationTargetException e) {
                // Hands on the constructor's own exception instead of the wrapper.
                throw e.getCause();
            }
            return (zzok) instance;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The erased cast lets a checked throwable leave undeclared; the return type only serves throw
     * rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
