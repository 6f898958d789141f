/*
 * Reaches a one-argument method, found by reflection, that returns a zzpz. On the first call the
 * class name, method name and parameter type are resolved from StringResolver keys. The accessible
 * Method is then cached in static fields and reused on every later call.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzpz;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodePzConverter
{
    /**
     * Set on the first lookup, before method is cached.
     */
    private static Class targetClass;

    /**
     * Null until a lookup succeeds; it is the only field that decides whether to look up.
     */
    private static Method method;


    /**
     * The target's exceptions propagate unwrapped, hence throws Throwable.
     */
    public static zzpz convert(Object value) throws Throwable {
        Class clazz = targetClass;
        Method m = method;
        if (m == null)
        {
            String className = StringResolver.resolve("53357");
            String methodName = StringResolver.resolve("53358");
            try {
                clazz = targetClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                // A missing class is reported as NoClassDefFoundError keeping the original
                // message.
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = { ReflectionUtils.forName(
                    StringResolver.resolve("53359")
            ) };
            try {
                // The public lookup includes inherited methods; on failure, the loop checks
                // declared methods of any access in each superclass in turn.
                m = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
              do
              {
                  try {
                      m = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                      break;
                  } catch (NoSuchMethodException noSuchMethodException) {
                      // Try the parent next; on success, clazz names the declaring class.
                      clazz = clazz.getSuperclass();
                  }
              } while (true);
            }
            // Required for non-public matches; runs once because of the cache.
            m.setAccessible(true);
            method = m;
        }
        // Passing the Class object works because invoke ignores the receiver for static methods.
        Object thrower = clazz;
        Object[] parameters = new Object[]
        { value };

        Object result = null;
        try {
            result = m.invoke(thrower, parameters);
        } catch (InvocationTargetException e) {
            // Rethrows the original cause so callers see the target's exception.
            Throwable cause = e.getCause();
            throw cause;
        }

        // A null result stays null; any other type throws ClassCastException.
        return (zzpz) result;
    }
}
