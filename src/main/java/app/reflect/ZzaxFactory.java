/*
 * Creates a zzax through a two-parameter constructor found by reflection, with the class and both
 * parameter types named by strings from StringResolver. The first call resolves these, makes the
 * constructor accessible and caches it with its class. Later calls only run newInstance with the
 * two given objects.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzax;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzaxFactory {

    private static Class<?> cachedClass = null;
    /**
     * Set only after setAccessible succeeds, and its null check decides whether lookup runs.
     */
    private static Constructor<?> cachedConstructor = null;

    public static zzax newZzax(Object bytes, Object context) {
        try {
            Class<?> clazz = cachedClass;
            Constructor<?> constructor = cachedConstructor;
            if (constructor == null) {
                String className = StringResolver.resolve("54211");
                try {
                    clazz = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                String p0n = StringResolver.resolve("54212");
    // A missing parameter type is not turned into NoClassDefFoundError; the outer catch rethrows
    // it unchanged.
    Class<?> p0c = ReflectionUtils.forName(p0n);
                String p1n = StringResolver.resolve("54213");
    Class<?> p1c = ReflectionUtils.forName(p1n);
                // Only constructors declared on this class match, and only in this parameter
                // order.
                constructor = clazz.getDeclaredConstructor(p0c, p1c);
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }

            // Passed without conversion; an argument that does not fit its parameter makes
            // newInstance throw IllegalArgumentException.
            final Object[] finalConvertedArgs = {bytes, context};

            try {
                return (zzax) constructor.newInstance(finalConvertedArgs);
            } catch (InvocationTargetException e) {
                // Surfaces the constructor's own exception rather than the reflection wrapper.
                throw e.getCause();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets any throwable, checked or not, pass through undeclared.
        throw (T) thrown;
    }
}
