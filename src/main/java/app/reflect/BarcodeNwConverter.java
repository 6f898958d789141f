/*
 * Calls a single-argument method, found by reflection, that returns a zznw. The class name, method
 * name and parameter type are resolved from StringResolver keys when nothing is cached yet. The
 * accessible Method is then stored statically, so later calls only invoke it.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zznw;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodeNwConverter
{
    /**
     * The loaded class, set on the first lookup ahead of method.
     */
    private static Class targetClass;

    /**
     * The only field checked before a lookup; null forces a new lookup.
     */
    private static Method method;


    /**
     * Exceptions from the target come out with their original type.
     */
    public static zznw convert(Object value) throws Throwable {
        Class clazz = targetClass;
        Method m = method;
        if (m == null)
        {
            String className = StringResolver.resolve("53512");
            String methodName = StringResolver.resolve("53513");
            try {
                clazz = targetClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                // ClassNotFoundException is rethrown as NoClassDefFoundError with the same
                // message.
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = { ReflectionUtils.forName(
                    StringResolver.resolve("53514")
            ) };
            try {
                // getMethod covers only public members; the loop then checks declared methods of
                // any access in each class, from the loaded class upward.
                m = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
              do
              {
                  try {
                      m = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                      break;
                  } catch (NoSuchMethodException noSuchMethodException) {
                      // Not found here, so climb one class; after a match, clazz may not equal
                      // targetClass.
                      clazz = clazz.getSuperclass();
                  }
              } while (true);
            }
            // Needed to invoke a non-public method; done once because the Method is cached.
            m.setAccessible(true);
            method = m;
        }
        // Serves only as the receiver, which invoke ignores for static methods.
        Object thrower = clazz;
        Object[] parameters = new Object[]
        { value };

        Object result = null;
        try {
            result = m.invoke(thrower, parameters);
        } catch (InvocationTargetException e) {
            // Unwrapping restores the exception the target method actually threw.
            Throwable cause = e.getCause();
            throw cause;
        }

        // Null comes back as null; a result of another type fails with ClassCastException.
        return (zznw) result;
    }
}
