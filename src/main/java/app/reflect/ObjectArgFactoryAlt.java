/*
 * Constructs a zzrg through a single-parameter constructor reached by reflection. The target class
 * and parameter class are named by StringResolver keys and loaded on the first call. The matching
 * declared constructor is opened and kept for later calls, and failures of any kind surface
 * unchecked.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzrg;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectArgFactoryAlt {
    private static Class cachedClass;
    private static Constructor cachedConstructor;


    public static zzrg newInstanceWithArgAlt(Object arg) {
        try {
            Class cls = cachedClass;
            Constructor constructor = cachedConstructor;
            
            if (constructor == null) {
                String className = StringResolver.resolve("53204");
                try {
                    cls = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                cachedClass = cls;
                Class argType = ReflectionUtils.forName(StringResolver.resolve("53205"));
                // getDeclaredConstructor matches only the exact parameter type, and only
                // constructors declared by this class itself.
                constructor = cls.getDeclaredConstructor(argType);
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }

            Object[] args = new Object[]{arg};
            try {
                return (zzrg) constructor.newInstance(args);
            } catch (InvocationTargetException e) {
                // The constructor's own exception replaces the reflective wrapper.
                throw e.getCause();
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Never returns normally; the RuntimeException return type exists so callers can write
        // throw.
        throw (T) thrown;
    }
}
