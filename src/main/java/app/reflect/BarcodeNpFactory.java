/*
 * Builds a zznp through a constructor found by reflection that takes an object of a resolved type
 * and two ints. The class name and the object parameter's type come from StringResolver keys on
 * the first call, after which the accessible Constructor is cached in static fields. Failures
 * leave create unchanged through sneakyThrow, so create declares no exceptions.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zznp;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodeNpFactory
{
    private static Class targetClass;

    /**
     * The only field checked; null makes create run the lookup.
     */
    private static Constructor constructor;


    public static zznp create(Object owner, int value, int count)
    {
        try {
            Class clazz = targetClass;
            Constructor ctor = constructor;

            if (ctor == null)
            {
                String className = StringResolver.resolve("53591");
                try {
                    clazz = targetClass =
                            ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // Only this class's own constructors are considered, whatever their access.
                ctor = clazz.getDeclaredConstructor(
                        ReflectionUtils.forName(StringResolver.resolve("53592")),
                        int.class,
                        int.class
                );

                // Required to call a non-public constructor; done once because it is cached.
                ctor.setAccessible(true);

                constructor = ctor;
            }
            Object arg0 = owner;
            // The ints are autoboxed, and newInstance unboxes them to fit the int parameters.
            Object[] args = new Object[]
            { arg0, value, count };

            Object obj = null;
            try {
                obj = ctor.newInstance(args);
            } catch (InvocationTargetException e) {
                // Gives callers the constructor's original exception.
                Throwable cause = e.getCause();
                throw cause;
            }

            return (zznp) obj;
        } catch (Throwable t) {
            // Every Throwable, NoClassDefFoundError included, is rethrown unchanged.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast and the inferred RuntimeException let a checked exception escape
        // undeclared.
        throw (T) thrown;
    }
}
