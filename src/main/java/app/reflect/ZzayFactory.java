/*
 * Creates a zzay through a two-parameter constructor looked up by reflection; the class name and
 * both parameter type names come from StringResolver. The lookup runs once, makes the constructor
 * accessible and caches it in a static field, and every later call goes straight to newInstance
 * with the key and context.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzay;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzayFactory {

    private static Class<?> cachedClass = null;
    /**
     * Null until the first lookup succeeds, so a failed lookup is tried again on the next call.
     */
    private static Constructor<?> cachedConstructor = null;

    public static zzay newZzay(Object key, Object context) {
        try {
            Class<?> clazz = cachedClass;
            Constructor<?> constructor = cachedConstructor;
            if (constructor == null) {
                String className = StringResolver.resolve("54261");
                try {
                    // A class that cannot be found becomes NoClassDefFoundError with the same
                    // message.
                    clazz = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                String p0n = StringResolver.resolve("54262");
    // Resolved before the constructor lookup; a ClassNotFoundException here reaches the outer
    // catch and is rethrown unchanged.
    Class<?> p0c = ReflectionUtils.forName(p0n);
                String p1n = StringResolver.resolve("54263");
    Class<?> p1c = ReflectionUtils.forName(p1n);
                // Searches only constructors declared on this class, regardless of access,
                // matching the two types in order.
                constructor = clazz.getDeclaredConstructor(p0c, p1c);
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }

            // The two objects go in unchanged, in the order of the parameter types above.
            final Object[] finalConvertedArgs = {key, context};

            try {
                return (zzay) constructor.newInstance(finalConvertedArgs);
            } catch (InvocationTargetException e) {
                // Rethrows what the constructor itself threw.
                throw e.getCause();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast vanishes at runtime, so the original throwable propagates.
        throw (T) thrown;
    }
}
