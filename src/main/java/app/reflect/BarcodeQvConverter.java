/*
 * Invokes a single-argument method, found by reflection, that returns a zzqv. The class name,
 * method name and parameter type are resolved from StringResolver keys on the first call. The
 * accessible Method is then kept in static fields so later calls skip the lookup.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzqv;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodeQvConverter
{
    /**
     * Assigned by the first lookup, just before method.
     */
    private static Class targetClass;

    /**
     * Null forces a lookup; no other field is consulted.
     */
    private static Method method;


    /**
     * Any exception from the target method reaches the caller unwrapped.
     */
    public static zzqv convert(Object value) throws Throwable {
        Class clazz = targetClass;
        Method m = method;
        if (m == null)
        {
            String className = StringResolver.resolve("53749");
            String methodName = StringResolver.resolve("53750");
            try {
                clazz = targetClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                // A class that cannot be resolved becomes NoClassDefFoundError with the original
                // message.
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = { ReflectionUtils.forName(
                    StringResolver.resolve("53751")
            ) };
            try {
                // Public and inherited methods first; the fallback loop checks each class's own
                // declared methods, of any access, moving up the hierarchy.
                m = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
              do
              {
                  try {
                      m = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                      break;
                  } catch (NoSuchMethodException noSuchMethodException) {
                      // Retry in the superclass; after a match, clazz is the declaring class, not
                      // targetClass.
                      clazz = clazz.getSuperclass();
                  }
              } while (true);
            }
            // Allows a non-public method to be called; done once because the Method is cached.
            m.setAccessible(true);
            method = m;
        }
        // The receiver is ignored by Method.invoke when the method is static.
        Object thrower = clazz;
        Object[] parameters = new Object[]
        { value };

        Object result = null;
        try {
            result = m.invoke(thrower, parameters);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection exception so the target's own exception is rethrown.
            Throwable cause = e.getCause();
            throw cause;
        }

        // Null passes through unchanged; a result of another type fails here with
        // ClassCastException.
        return (zzqv) result;
    }
}
