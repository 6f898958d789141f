/*
 * Creates a zzad through a declared no-argument constructor found by class name at run time. The
 * constructor is looked up once, made accessible and cached in a static field. Each call after
 * that builds a new instance from it.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzad;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Reflectively creates a {@code zzad} through its declared no-argument constructor.
 * The class and constructor are resolved on first use and cached.
 */
public class InstanceFactory {

    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static zzad createInstance() {
        try {
            Class<?> cls = cachedClass;
            Constructor<?> ctor = cachedConstructor;
            if (ctor == null) {
                String klass = StringResolver.resolve("67754");
                try {
                    cls = ReflectionUtils.forName(klass);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // getDeclaredConstructor also returns non-public constructors, which is why
                // setAccessible follows.
                ctor = cls.getDeclaredConstructor();
                ctor.setAccessible(true);
                cachedConstructor = ctor;
            }
            try {
                return (zzad) ctor.newInstance(new Object[0]);
            } catch (InvocationTargetException ite) {
                // Exceptions thrown inside the constructor reach the caller as themselves.
                throw ite.getCause();
            }
        } catch (Throwable t) {
            // Lookup failures such as NoSuchMethodException pass through unchanged as well.
            throw sneakyThrow(t);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
