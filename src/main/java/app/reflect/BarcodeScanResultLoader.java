/*
 * Builds a new instance of a class named through StringResolver by calling a four-parameter
 * constructor whose first parameter is int and whose other three types are also loaded by name.
 * The first call resolves all four names, finds the constructor, opens it with setAccessible and
 * caches it statically. Later calls pass the four arguments straight to newInstance. Exceptions
 * reach the caller unchanged through rethrow.
 */
package app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodeScanResultLoader {
    private static Class loadedClass;
    private static Constructor cachedConstructor;

    public static com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzat newBarcodeScanResult(int arg1, java.lang.Object arg2, java.lang.Object arg3, java.lang.Object arg4) {
        try {
            Class clazz = loadedClass;
            Constructor constructor = cachedConstructor;
            
            if (constructor == null) {
                String className = StringResolver.resolve("53869");
                try {
                    clazz = loadedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                
                // The three parameter-type lookups sit outside the NoClassDefFoundError
                // conversion. A missing parameter type reaches the caller as a raw
                // ClassNotFoundException, and nothing is cached.
                constructor = clazz.getDeclaredConstructor(
                    int.class, 
                    ReflectionUtils.forName(StringResolver.resolve("53870")),
                    ReflectionUtils.forName(StringResolver.resolve("53871")),
                    ReflectionUtils.forName(StringResolver.resolve("53872"))
                );
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }
            
            try {
                // Each Object argument must be an instance of its resolved parameter type (or
                // null). Otherwise newInstance throws IllegalArgumentException, which rethrow
                // passes on.
                return (com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzat) constructor.newInstance(arg1, arg2, arg3, arg4);
            } catch (InvocationTargetException e) {
                throw e.getCause(); // Re-throw the original exception
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws any Throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable escapes undeclared.
        throw (T) thrown;
    }
}
