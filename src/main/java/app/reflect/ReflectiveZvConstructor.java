package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzv;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveZvConstructor {

    private static Class _reflectClass;
    private static Constructor _reflectConstructor;

    /**
     * Creates zzv objects through a no-argument constructor found by reflection. The constructor
     * is cached after the first lookup.
     */
    public static zzv createZv() {
        try {
            Constructor constructor = _reflectConstructor;
            if (constructor == null) {
                String className = StringResolver.resolve("54316");
                Class c;
                try {
                    c = _reflectClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    // A missing class surfaces as an Error with the same message.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                constructor = c.getDeclaredConstructor();
                // Required to call a non-public constructor. It is done before caching, so the
                // cached one is ready to use.
                constructor.setAccessible(true);
                _reflectConstructor = constructor;
            }

            try {
                return (zzv) constructor.newInstance(new Object[0]);
            } catch (InvocationTargetException e) {
                // Callers see what the constructor itself threw.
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
