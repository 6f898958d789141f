/*
 * Creates a zznq through a constructor found by reflection that takes an object of a resolved type
 * and two ints. The names are resolved from StringResolver keys on the first call only, and the
 * accessible Constructor is kept in static fields. Any Throwable escapes create unchanged through
 * sneakyThrow, so create declares no exceptions.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zznq;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodeNqFactory
{
    private static Class targetClass;

    /**
     * Null until the first lookup; it is the field that decides whether a lookup runs.
     */
    private static Constructor constructor;


    public static zznq create(Object owner, int value, int count)
    {
        try {
            Class clazz = targetClass;
            Constructor ctor = constructor;

            if (ctor == null)
            {
                String className = StringResolver.resolve("53633");
                try {
                    clazz = targetClass =
                            ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // getDeclaredConstructor ignores superclasses and matches constructors of any
                // access.
                ctor = clazz.getDeclaredConstructor(
                        ReflectionUtils.forName(StringResolver.resolve("53634")),
                        int.class,
                        int.class
                );

                // Needed when the constructor is not public; done once because it is cached.
                ctor.setAccessible(true);

                constructor = ctor;
            }
            Object arg0 = owner;
            // Autoboxing turns the ints into Integer objects, which newInstance unboxes.
            Object[] args = new Object[]
            { arg0, value, count };

            Object obj = null;
            try {
                obj = ctor.newInstance(args);
            } catch (InvocationTargetException e) {
                // Unwraps so that the constructor's own exception reaches the caller.
                Throwable cause = e.getCause();
                throw cause;
            }

            return (zznq) obj;
        } catch (Throwable t) {
            // Catch-all that rethrows without wrapping, including the NoClassDefFoundError above.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure removes this cast, so the compiler does not require checked exceptions to be
        // declared.
        throw (T) thrown;
    }
}
