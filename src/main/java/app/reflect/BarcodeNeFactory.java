/*
 * Creates a zzne through a constructor found by reflection that takes an object of a resolved type
 * plus two ints. The class and that parameter type are resolved from StringResolver keys on the
 * first call, and the accessible Constructor is then cached statically. Every failure is rethrown
 * unchanged through sneakyThrow, so create declares no exceptions.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzne;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodeNeFactory
{
    private static Class targetClass;

    /**
     * Null until the first lookup; the only cache field that is tested.
     */
    private static Constructor constructor;


    public static zzne create(Object owner, int value, int count)
    {
        try {
            Class clazz = targetClass;
            Constructor ctor = constructor;

            if (ctor == null)
            {
                String className = StringResolver.resolve("53247");
                try {
                    clazz = targetClass =
                            ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // Searches only constructors declared by this class, of any access, with an exact
                // parameter match.
                ctor = clazz.getDeclaredConstructor(
                        ReflectionUtils.forName(StringResolver.resolve("53248")),
                        int.class,
                        int.class
                );

                // Allows a non-public constructor to be called; done once thanks to the cache.
                ctor.setAccessible(true);

                constructor = ctor;
            }
            Object arg0 = owner;
            // The int arguments are boxed to Integer here and unboxed by newInstance.
            Object[] args = new Object[]
            { arg0, value, count };

            Object obj = null;
            try {
                obj = ctor.newInstance(args);
            } catch (InvocationTargetException e) {
                // Rethrows what the constructor itself threw, not the reflection wrapper.
                Throwable cause = e.getCause();
                throw cause;
            }

            return (zzne) obj;
        } catch (Throwable t) {
            // Catches all Throwables, including the NoClassDefFoundError above, and rethrows them
            // unchanged.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, and T becomes RuntimeException at the call site, so checked
        // exceptions pass undeclared.
        throw (T) thrown;
    }
}
