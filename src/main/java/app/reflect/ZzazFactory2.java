/*
 * Creates a zzaz through a constructor found by reflection that takes two objects of types
 * resolved by name and a trailing int. The class and the parameter types are resolved from
 * StringResolver strings on the first call, the constructor is made accessible and cached with its
 * class, and later calls only run newInstance.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzaz;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzazFactory2 {

    private static Class<?> cachedClass = null;
    /**
     * Only this field's null check decides whether the lookup runs.
     */
    private static Constructor<?> cachedConstructor = null;

    public static zzaz newZzaz(Object bytes, Object format, int type) {
        try {
            Class<?> clazz = cachedClass;
            Constructor<?> constructor = cachedConstructor;
            if (constructor == null) {
                String className = StringResolver.resolve("54297");
                try {
                    clazz = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    // Turns the checked lookup failure into an error that keeps the message.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                String p0n = StringResolver.resolve("54298");
    Class<?> p0c = ReflectionUtils.forName(p0n);
                String p1n = StringResolver.resolve("54299");
    Class<?> p1c = ReflectionUtils.forName(p1n);
                // The int parameter is fixed here, while the first two types come from resolved
                // names; order must match the target constructor.
                constructor = clazz.getDeclaredConstructor(p0c, p1c, int.class);
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }

            // type is boxed to Integer here and unboxed again by newInstance for the int
            // parameter.
            final Object[] finalConvertedArgs = {bytes, format, type};

            try {
                // The cast throws ClassCastException if the resolved class is not a zzaz.
                return (zzaz) constructor.newInstance(finalConvertedArgs);
            } catch (InvocationTargetException e) {
                // Surfaces the constructor's own exception instead of the wrapper.
                throw e.getCause();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the throwable is rethrown as is.
        throw (T) thrown;
    }
}
