package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzs;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveZzsConstructor {

    private static Class _reflectClass;
    private static Constructor _reflectConstructor;

    /**
     * Creates zzs through a three-parameter constructor found by reflection. The constructor is
     * cached after the first lookup.
     */
    public static zzs createZzsFromArgs(Object arg0, int arg1, int arg2) {
        try {
            Constructor constructor = _reflectConstructor;
            if (constructor == null) {
                String className = StringResolver.resolve("54153");
                Class c;
                try {
                    c = _reflectClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // getDeclaredConstructor searches this class only, never superclasses. The last
                // two types must be primitive int to match.
                constructor = c.getDeclaredConstructor(
                        ReflectionUtils.forName(StringResolver.resolve("54154")), int.class, int.class);
                constructor.setAccessible(true);
                _reflectConstructor = constructor;
            }

            try {
                // The ints are boxed here and newInstance unboxes them for the constructor.
                return (zzs) constructor.newInstance(new Object[] {arg0, arg1, arg2});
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
