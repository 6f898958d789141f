/*
 * Builds a zznd through a constructor found by reflection that takes one object of a resolved type
 * and two ints. The class name and the first parameter type are resolved from StringResolver keys
 * on the first call, and the accessible Constructor is then cached in static fields. Any failure,
 * checked or not, leaves create unchanged through sneakyThrow, so create declares no exceptions.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zznd;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodeNdFactory
{
    private static Class targetClass;

    /**
     * Cached Constructor; it is the only field tested, and null triggers the lookup.
     */
    private static Constructor constructor;


    public static zznd create(Object owner, int value, int count)
    {
        try {
            Class clazz = targetClass;
            Constructor ctor = constructor;

            if (ctor == null)
            {
                String className = StringResolver.resolve("53202");
                try {
                    clazz = targetClass =
                            ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // getDeclaredConstructor searches only this class, not its superclasses, and
                // matches constructors of any access.
                ctor = clazz.getDeclaredConstructor(
                        ReflectionUtils.forName(StringResolver.resolve("53203")),
                        int.class,
                        int.class
                );

                // Required when the matched constructor is not public; done once because it is
                // cached.
                ctor.setAccessible(true);

                constructor = ctor;
            }
            Object arg0 = owner;
            // Both ints are autoboxed to Integer, and newInstance unboxes them to fit the int
            // parameters.
            Object[] args = new Object[]
            { arg0, value, count };

            Object obj = null;
            try {
                obj = ctor.newInstance(args);
            } catch (InvocationTargetException e) {
                // Unwraps the constructor's own exception so that callers see its real type.
                Throwable cause = e.getCause();
                throw cause;
            }

            return (zznd) obj;
        } catch (Throwable t) {
            // Catches everything, including the NoClassDefFoundError above, and rethrows it as it
            // is.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast a no-op at run time; T is inferred as RuntimeException at the
        // call site, so checked exceptions get past the compiler.
        throw (T) thrown;
    }
}
