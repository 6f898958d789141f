/*
 * Creates a zzbm through a one-parameter constructor found by reflection, with the class and the
 * parameter type named by strings from StringResolver. The lookup runs once, makes the constructor
 * accessible and caches it with its class; later calls go straight to newInstance.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzbm;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzbmFactory {

    private static Class<?> cachedClass = null;
    /**
     * Its null check alone decides whether lookup runs.
     */
    private static Constructor<?> cachedConstructor = null;

    public static zzbm newZzbm(Object o) {
        try {
            Class<?> clazz = cachedClass;
            Constructor<?> constructor = cachedConstructor;
            if (constructor == null) {
                String className = StringResolver.resolve("54100");
                try {
                    clazz = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    // Keeps the message while turning the checked failure into an error.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                String p0n = StringResolver.resolve("54101");
    // A missing parameter type reaches the outer catch unchanged instead of becoming
    // NoClassDefFoundError.
    Class<?> p0c = ReflectionUtils.forName(p0n);
        // Matches only a constructor declared on this class whose single parameter is exactly the
        // resolved type.
        constructor = clazz.getDeclaredConstructor(p0c);
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }

            // Passed as is; an argument that does not fit the parameter type makes newInstance
            // throw IllegalArgumentException.
            final Object[] finalConvertedArgs = {o};

            try {
                return (zzbm) constructor.newInstance(finalConvertedArgs);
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
        // Erasure removes the cast, so the throwable escapes as it is.
        throw (T) thrown;
    }
}
