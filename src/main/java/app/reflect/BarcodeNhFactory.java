/*
 * Creates a zznh by calling a two-argument constructor found by reflection; the class and both
 * parameter types are resolved from StringResolver keys on the first call. The accessible
 * Constructor is cached statically. Unlike the factories that take ints, create declares throws
 * Throwable and lets failures propagate directly.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zznh;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodeNhFactory
{
    private static Class targetClass;

    /**
     * Cached Constructor; null is what triggers the lookup.
     */
    private static Constructor constructor;

    public static zznh create(Object obj1, Object obj2)
            throws Throwable
    {
        Class clazz = targetClass;
        Constructor ctor = constructor;
        if (ctor == null)
        {
            String className = StringResolver.resolve("53320");
            try {
                clazz = targetClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                // A missing class is reported as NoClassDefFoundError carrying the original
                // message.
                throw new NoClassDefFoundError(e.getMessage());
            }

            // Only constructors declared by this class itself are searched, and both resolved
            // parameter types must match exactly.
            ctor = clazz.getDeclaredConstructor(
                    ReflectionUtils.forName(StringResolver.resolve("53321")),
                    ReflectionUtils.forName(StringResolver.resolve("53322"))
            );

            // Allows a non-public constructor to be called; done once because it is cached.
            ctor.setAccessible(true);
            constructor = ctor;
        }

        Object[] args = new Object[]
        { obj1, obj2 };

        Object obj = null;
        try {
            obj = ctor.newInstance(args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // Rethrows the constructor's own exception in place of the reflection wrapper.
            throw cause;
        }
        return (zznh) obj;
    }
}
