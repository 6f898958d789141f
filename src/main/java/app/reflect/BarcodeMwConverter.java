/*
 * Invokes a single-argument method, found by reflection, that yields a zzmw. The class, method
 * name and parameter type come from StringResolver keys when no Method is cached yet. After the
 * first successful lookup, the accessible Method is kept in static fields and reused on every
 * later call.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzmw;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodeMwConverter
{
    /**
     * Set on the first lookup, before method is cached.
     */
    private static Class targetClass;

    /**
     * Cached Method; null means the lookup has not finished, and it is the only field checked.
     */
    private static Method method;


    /**
     * Declares Throwable because the target's own exceptions are rethrown unchanged.
     */
    public static zzmw convert(Object value) throws Throwable {
        Class clazz = targetClass;
        Method m = method;
        if (m == null)
        {
            String className = StringResolver.resolve("53709");
            String methodName = StringResolver.resolve("53710");
            try {
                clazz = targetClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                // An unresolvable class name surfaces as NoClassDefFoundError with the original
                // message.
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = { ReflectionUtils.forName(
                    StringResolver.resolve("53711")
            ) };
            try {
                // Public lookup first, inherited methods included; if that fails, the loop checks
                // declared methods of any access in each class, climbing through superclasses.
                m = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
              do
              {
                  try {
                      m = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                      break;
                  } catch (NoSuchMethodException noSuchMethodException) {
                      // Try the parent class next; once found, clazz is the declaring class, not
                      // targetClass.
                      clazz = clazz.getSuperclass();
                  }
              } while (true);
            }
            // Lets a private or protected method from the fallback search be invoked; done once
            // thanks to the cache.
            m.setAccessible(true);
            method = m;
        }
        // Used only as the receiver, which Method.invoke ignores for static methods.
        Object thrower = clazz;
        Object[] parameters = new Object[]
        { value };

        Object result = null;
        try {
            result = m.invoke(thrower, parameters);
        } catch (InvocationTargetException e) {
            // Unwraps InvocationTargetException so callers get the target's own exception.
            Throwable cause = e.getCause();
            throw cause;
        }

        // Null passes through; a result of another type throws ClassCastException.
        return (zzmw) result;
    }
}
