package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzp;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Creates zzp objects through a no-argument constructor found by reflection. The constructor is
 * cached after the first lookup, so later calls skip resolving the class.
 */
public class ReflectiveZzpCreator {

    private static Class _reflectClass;
    private static Constructor _reflectConstructor;

    public static zzp createZzp() {
        try {
            Constructor constructor = _reflectConstructor;
            if (constructor == null) {
                String className = StringResolver.resolve("53947");
                Class c;
                try {
                    c = _reflectClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    // A missing class surfaces as an Error with the same message.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                constructor = c.getDeclaredConstructor();
                // Required to call a non-public constructor. It is done before caching, so the
                // cached constructor is always ready to use.
                constructor.setAccessible(true);
                _reflectConstructor = constructor;
            }

            try {
                return (zzp) constructor.newInstance(new Object[0]);
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper, so callers see what the constructor itself
                // threw.
                throw e.getCause();
            }
        } catch (Throwable t) {
            // Lets checked exceptions leave without a throws clause.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        //noinspection unchecked
        throw (T)t;
    }
}
