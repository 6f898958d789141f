/*
 * Builds a new instance of a class named through StringResolver by calling its (double, double)
 * constructor reflectively. The first call loads the class, finds that constructor, makes it
 * accessible and caches it. Later calls reuse the cached constructor with the two values. Failures
 * leave through rethrow as the original throwable.
 */
package app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodePointLoader {
    private static Class loadedClass;
    private static Constructor cachedConstructor;

    public static com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzau newBarcodePoint(double arg1, double arg2) {
        try {
            Class clazz = loadedClass;
            Constructor constructor = cachedConstructor;
            
            // A lookup that throws caches nothing, so the next call repeats it.
            if (constructor == null) {
                String className = StringResolver.resolve("53895");
                try {
                    clazz = loadedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                
                // The parameter types must be the primitive double.class. Double.class would not
                // match.
                constructor = clazz.getDeclaredConstructor(double.class, double.class);
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }
            
            try {
                // Both doubles are boxed for the varargs call and unboxed by reflection. For
                // example, 1.5 and 2.0 reach the constructor as the same primitives.
                return (com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzau) constructor.newInstance(arg1, arg2);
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
        // Erasure turns this cast into a plain throw of the original throwable.
        throw (T) thrown;
    }
}
