/*
 * Calls one method, found by reflection, that takes a single argument and returns a zzeb. The
 * class name, method name and parameter type are resolved from StringResolver keys on the first
 * call. The accessible Method is then cached in static fields, so later calls skip the lookup and
 * only invoke it.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzeb;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodeEbConverter
{
    /**
     * Loaded on the first lookup and set before method, so it is non-null whenever method is.
     */
    private static Class targetClass;

    /**
     * Cached accessible Method; it is the only field tested, and while it is null every call
     * repeats the full lookup.
     */
    private static Method method;


    /**
     * Exceptions thrown by the target method reach the caller unwrapped, with their original type.
     */
    public static zzeb convert(Object value) throws Throwable {
        Class clazz = targetClass;
        Method m = method;
        if (m == null)
        {
            String className = StringResolver.resolve("53552");
            String methodName = StringResolver.resolve("53553");
            try {
                clazz = targetClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                // A missing class is reported as NoClassDefFoundError that carries the original
                // message.
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = { ReflectionUtils.forName(
                    StringResolver.resolve("53554")
            ) };
            try {
                // getMethod finds only public methods, inherited ones included; on failure the
                // loop below checks each class's own declared methods, of any access, moving up
                // the hierarchy.
                m = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
              do
              {
                  try {
                      m = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                      break;
                  } catch (NoSuchMethodException noSuchMethodException) {
                      // No match in this class, so retry in its superclass; after a match, clazz
                      // names the declaring class rather than targetClass.
                      clazz = clazz.getSuperclass();
                  }
              } while (true);
            }
            // Needed to call a non-public method found by the fallback search; this is done once
            // because the Method is cached.
            m.setAccessible(true);
            method = m;
        }
        // The Class object is passed as the receiver; Method.invoke ignores the receiver when the
        // method is static.
        Object thrower = clazz;
        Object[] parameters = new Object[]
        { value };

        Object result = null;
        try {
            result = m.invoke(thrower, parameters);
        } catch (InvocationTargetException e) {
            // Reflection wraps the target's exception, so rethrowing the cause restores the
            // original.
            Throwable cause = e.getCause();
            throw cause;
        }

        // A null result comes back as null; any other return type fails here with
        // ClassCastException.
        return (zzeb) result;
    }
}
