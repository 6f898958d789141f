/*
 * Creates a zzrf by reflection through a one-argument constructor. On first use, the class and the
 * constructor's parameter type are loaded from names returned by StringResolver, and the declared
 * constructor is made accessible. Both are cached, and each later call passes its argument
 * straight to newInstance.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzrf;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectArgFactory2 {
    private static Class cachedClass;
    private static Constructor cachedConstructor;


    public static zzrf newInstanceWithArg(Object arg) {
        try {
            Class cls = cachedClass;
            Constructor constructor = cachedConstructor;
            
            if (constructor == null) {
                String className = StringResolver.resolve("53165");
                try {
                    cls = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                cachedClass = cls;
                // The parameter type is loaded after cachedClass is set, so a failure here leaves
                // the class cached while the constructor lookup is retried next time.
                Class argType = ReflectionUtils.forName(StringResolver.resolve("53166"));
                constructor = cls.getDeclaredConstructor(argType);
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }

            Object[] args = new Object[]{arg};
            try {
                // arg must be assignable to the loaded parameter type, or newInstance throws
                // IllegalArgumentException.
                return (zzrf) constructor.newInstance(args);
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
