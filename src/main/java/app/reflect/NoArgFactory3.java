/*
 * Creates a new object through a no-argument constructor found by reflection and returns it as
 * zzca. The class is loaded once by a resolved name, and its declared constructor is opened and
 * cached. Any failure is rethrown unchecked.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzca;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class NoArgFactory3 {
    private static Class cachedClass;
    private static Constructor cachedConstructor;


    public static zzca newDefaultInstance() {
        try {
            Class cls = cachedClass;
            Constructor constructor = cachedConstructor;
            
            if (constructor == null) {
                String className = StringResolver.resolve("53280");
                try {
                    cls = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                cachedClass = cls;
                // Only the class itself is searched: there is no superclass fallback, and a
                // missing constructor surfaces as NoSuchMethodException through rethrowUnchecked.
                constructor = cls.getDeclaredConstructor();
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }

            Object[] args = new Object[0];
            try {
                // An exception thrown inside the constructor is unwrapped from
                // InvocationTargetException before being rethrown.
                return (zzca) constructor.newInstance(args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
