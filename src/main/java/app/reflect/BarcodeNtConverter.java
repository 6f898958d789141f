/*
 * Invokes a one-argument method, found by reflection, that returns a zznt. The class, method name
 * and parameter type are resolved from StringResolver keys on the first call. The accessible
 * Method is then cached statically and reused.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zznt;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodeNtConverter
{
    /**
     * Assigned by the first lookup, before method.
     */
    private static Class targetClass;

    /**
     * Null means the lookup has not completed; it is the only field consulted.
     */
    private static Method method;


    /**
     * The target's exceptions are rethrown unwrapped, which is why this declares Throwable.
     */
    public static zznt convert(Object value) throws Throwable {
        Class clazz = targetClass;
        Method m = method;
        if (m == null)
        {
            String className = StringResolver.resolve("53476");
            String methodName = StringResolver.resolve("53477");
            try {
                clazz = targetClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                // Turns a missing class into NoClassDefFoundError with the original message.
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = { ReflectionUtils.forName(
                    StringResolver.resolve("53478")
            ) };
            try {
                // Public and inherited methods are tried first; then the loop checks each class's
                // own declared methods of any access, moving upward.
                m = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
              do
              {
                  try {
                      m = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                      break;
                  } catch (NoSuchMethodException noSuchMethodException) {
                      // Move to the superclass and retry; on a match, clazz is the declaring
                      // class.
                      clazz = clazz.getSuperclass();
                  }
              } while (true);
            }
            // Makes a non-public match callable; done once because it is cached.
            m.setAccessible(true);
            method = m;
        }
        // invoke ignores this receiver when the target method is static.
        Object thrower = clazz;
        Object[] parameters = new Object[]
        { value };

        Object result = null;
        try {
            result = m.invoke(thrower, parameters);
        } catch (InvocationTargetException e) {
            // Rethrows the target's real exception rather than the wrapper.
            Throwable cause = e.getCause();
            throw cause;
        }

        // A null result is returned as null; any other type throws ClassCastException.
        return (zznt) result;
    }
}
