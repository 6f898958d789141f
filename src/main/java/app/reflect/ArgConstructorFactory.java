/*
 * Builds an instance of a class looked up by name at run time, passing one caller-supplied
 * argument to a declared constructor. On the first call the class name and the constructor's
 * parameter type are resolved through StringResolver, the constructor is made accessible and
 * stored in static fields, and later calls reuse it. Exceptions thrown by the constructor reach
 * the caller as their original type.
 */
package app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Reflectively creates a {@code com.google.mlkit.vision.barcode.internal.zzm}
 * through its declared single-argument constructor.
 * The class and constructor are resolved on first use and cached.
 */
public class ArgConstructorFactory {

    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static com.google.mlkit.vision.barcode.internal.zzm createArgInstance(Object arg) {
        try {
            Class<?> cls = cachedClass;
            Constructor<?> ctor = cachedConstructor;
            // Only the constructor field decides whether lookup runs; cachedClass is written, but
            // later calls need only the constructor.
            if (ctor == null) {
                String klass = StringResolver.resolve("68033");
                try {
                    cls = ReflectionUtils.forName(klass);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                ctor = cls.getDeclaredConstructor(ReflectionUtils.forName(StringResolver.resolve("68034")));
                ctor.setAccessible(true);
                cachedConstructor = ctor;
            }
            try {
                return (com.google.mlkit.vision.barcode.internal.zzm) ctor.newInstance(new Object[]{arg});
            } catch (InvocationTargetException ite) {
                // Unwraps the reflection wrapper so callers see the constructor's own exception.
                throw ite.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
