/*
 * Creates a zzcd through a no-argument constructor found by reflection on a class named through
 * StringResolver. The constructor is looked up and made accessible once, then cached with its
 * class in static fields, so later calls only run newInstance.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzcd;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzcdFactory {

    private static Class<?> cachedClass = null;
    /**
     * Set only after setAccessible succeeds, and its null check gates the lookup.
     */
    private static Constructor<?> cachedConstructor = null;

    public static zzcd newZzcd() {
        try {
            Class<?> clazz = cachedClass;
            Constructor<?> constructor = cachedConstructor;
            if (constructor == null) {
                String className = StringResolver.resolve("54600");
                try {
                    clazz = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    // Turns the checked lookup failure into an error that keeps its message.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // Only a no-argument constructor declared on this exact class matches, of any
                // access.
                constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }

            // An empty array matches the empty parameter list.
            final Object[] finalConvertedArgs = new Object[0];

            try {
                // The cast throws ClassCastException if the resolved class is not a zzcd.
                return (zzcd) constructor.newInstance(finalConvertedArgs);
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
        // With the cast erased, the throwable propagates undeclared.
        throw (T) thrown;
    }
}
