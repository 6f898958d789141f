/*
 * Calls a single-argument method, found by reflection, that produces a zzne. The first call
 * resolves the class name, method name and parameter type from StringResolver keys. It then caches
 * the accessible Method in static fields for all later calls.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzne;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodeNeConverter
{
    /**
     * The loaded class, assigned just before method is cached.
     */
    private static Class targetClass;

    /**
     * Null until the first lookup succeeds, and the only field that decides whether to look up.
     */
    private static Method method;


    /**
     * The target's exceptions propagate unwrapped, hence throws Throwable.
     */
    public static zzne convert(Object value) throws Throwable {
        Class clazz = targetClass;
        Method m = method;
        if (m == null)
        {
            String className = StringResolver.resolve("53393");
            String methodName = StringResolver.resolve("53394");
            try {
                clazz = targetClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                // Reports a class that cannot be resolved as NoClassDefFoundError with the same
                // message.
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = { ReflectionUtils.forName(
                    StringResolver.resolve("53395")
            ) };
            try {
                // Public and inherited methods first; failing that, the loop walks superclasses
                // checking declared methods of every access level.
                m = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
              do
              {
                  try {
                      m = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                      break;
                  } catch (NoSuchMethodException noSuchMethodException) {
                      // Step up to the parent class; on success, clazz is the declaring class, not
                      // targetClass.
                      clazz = clazz.getSuperclass();
                  }
              } while (true);
            }
            // Needed for non-public matches; runs once per class because of the cache.
            m.setAccessible(true);
            method = m;
        }
        // The Class is only a placeholder receiver, which invoke ignores for static methods.
        Object thrower = clazz;
        Object[] parameters = new Object[]
        { value };

        Object result = null;
        try {
            result = m.invoke(thrower, parameters);
        } catch (InvocationTargetException e) {
            // Unwraps so callers see the exception the target method actually threw.
            Throwable cause = e.getCause();
            throw cause;
        }

        // A null result stays null; any other type raises ClassCastException.
        return (zzne) result;
    }
}
