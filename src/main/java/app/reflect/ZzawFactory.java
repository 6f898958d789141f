/*
 * Builds a zzaw through a constructor found by reflection on a class named through StringResolver.
 * The constructor takes an int and an object whose type is also resolved by name. It is looked up
 * and made accessible once, then cached with its class in static fields.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzaw;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzawFactory {

    private static Class<?> cachedClass = null;
    private static Constructor<?> cachedConstructor = null;

    public static zzaw newZzaw(int rawValueType, Object owner) {
        try {
            Class<?> clazz = cachedClass;
            Constructor<?> constructor = cachedConstructor;
            if (constructor == null) {
                String className = StringResolver.resolve("54176");
                try {
                    // The chained assignment updates the local and the cache together.
                    clazz = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // getDeclaredConstructor matches only this class's own constructors, of any
                // access, by parameter order; a failure to resolve the second type reaches the
                // outer catch unchanged.
                constructor = clazz.getDeclaredConstructor(int.class, ReflectionUtils.forName(StringResolver.resolve("54177")));
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }

            // The int is boxed here, and newInstance unboxes it for the int parameter.
            final Object[] finalConvertedArgs = {rawValueType, owner};

            try {
                // The cast throws ClassCastException if the resolved class is not a zzaw.
                return (zzaw) constructor.newInstance(finalConvertedArgs);
            } catch (InvocationTargetException e) {
                // Rethrows the constructor's own exception.
                throw e.getCause();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // With the cast erased, the throwable escapes unwrapped.
        throw (T) thrown;
    }
}
