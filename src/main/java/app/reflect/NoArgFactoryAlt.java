/*
 * Builds a fresh zzpx by calling a no-argument constructor that is looked up by reflection on
 * first use. The constructor is taken from the class's declared constructors, so it may be
 * non-public, and setAccessible opens it. Class and constructor are then kept in static fields.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzpx;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class NoArgFactoryAlt {
    private static Class cachedClass;
    private static Constructor cachedConstructor;


    public static zzpx newDefaultInstanceAlt() {
        try {
            Class cls = cachedClass;
            Constructor constructor = cachedConstructor;
            
            // A null cachedConstructor is the sole trigger, so a failed lookup is retried on the
            // next call.
            if (constructor == null) {
                String className = StringResolver.resolve("53381");
                try {
                    cls = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                cachedClass = cls;
                constructor = cls.getDeclaredConstructor();
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }

            Object[] args = new Object[0];
            try {
                return (zzpx) constructor.newInstance(args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, letting a checked exception escape a method that
        // does not declare it.
        throw (T) thrown;
    }
}
