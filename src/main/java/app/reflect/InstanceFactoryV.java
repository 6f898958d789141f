/*
 * Creates a new object of a class named by a key resolved through StringResolver, and returns it
 * as zzv. The no-argument constructor is found once among declared constructors, made accessible
 * and cached in a static field. Every call then builds a fresh object. Exceptions thrown by the
 * constructor reach the caller unwrapped and undeclared.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzv;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class InstanceFactoryV {
    private static Constructor constructor;
    private static Class clazz;

    public static zzv newInstance() {
        try {
            Constructor constructor = InstanceFactoryV.constructor;
            if (constructor == null) {
                String className = "52096";

                className = StringResolver.resolve(className);

                try {
                    clazz = ReflectionUtils.forName(className);
                } catch (final ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // getDeclaredConstructor finds a no-argument constructor of any visibility, but
                // not an inherited one. If none exists, the NoSuchMethodException propagates
                // through rethrow.
                constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                InstanceFactoryV.constructor = constructor;
            }
            try {
                return (zzv) constructor.newInstance(new Object[0]);
            } catch (final InvocationTargetException ex) {
                throw ex.getCause();
            }
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
