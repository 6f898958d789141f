/*
 * Creates a zznt through a two-argument constructor found by reflection. The class and both
 * parameter types are resolved from StringResolver keys on the first call, and the accessible
 * Constructor is cached statically. Failures propagate directly, since create declares throws
 * Throwable.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zznt;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodeNtFactory
{
    private static Class targetClass;

    /**
     * Cached Constructor; null triggers the lookup.
     */
    private static Constructor constructor;

    public static zznt create(Object obj1, Object obj2)
            throws Throwable
    {
        Class clazz = targetClass;
        Constructor ctor = constructor;
        if (ctor == null)
        {
            String className = StringResolver.resolve("53669");
            try {
                clazz = targetClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                // A class that cannot be resolved is reported as NoClassDefFoundError.
                throw new NoClassDefFoundError(e.getMessage());
            }

            // Searches only this class's declared constructors, and both resolved types must match
            // exactly.
            ctor = clazz.getDeclaredConstructor(
                    ReflectionUtils.forName(StringResolver.resolve("53670")),
                    ReflectionUtils.forName(StringResolver.resolve("53671"))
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
            // Gives callers the exception the constructor itself threw.
            Throwable cause = e.getCause();
            throw cause;
        }
        return (zznt) obj;
    }
}
