/*
 * Reaches one reflectively located method that takes one argument and returns a zznc. On the first
 * call it resolves the class name, method name and parameter type from StringResolver keys. It
 * then stores the accessible Method statically, so later calls go straight to invocation.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zznc;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodeNcConverter
{
    /**
     * Holds the class loaded by the first lookup; it is assigned before method.
     */
    private static Class targetClass;

    /**
     * Only this field decides whether a lookup runs; null forces the lookup again.
     */
    private static Method method;


    /**
     * Any exception from the target comes out unwrapped.
     */
    public static zznc convert(Object value) throws Throwable {
        Class clazz = targetClass;
        Method m = method;
        if (m == null)
        {
            String className = StringResolver.resolve("53441");
            String methodName = StringResolver.resolve("53442");
            try {
                clazz = targetClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                // Converts ClassNotFoundException into NoClassDefFoundError, keeping the message.
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = { ReflectionUtils.forName(
                    StringResolver.resolve("53443")
            ) };
            try {
                // getMethod sees only public members; on failure, the loop scans each class's own
                // declared methods, of any access, from the loaded class upward.
                m = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
              do
              {
                  try {
                      m = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                      break;
                  } catch (NoSuchMethodException noSuchMethodException) {
                      // Climb one level and retry; after success, clazz may differ from
                      // targetClass.
                      clazz = clazz.getSuperclass();
                  }
              } while (true);
            }
            // Makes a non-public match callable; runs once because the result is cached.
            m.setAccessible(true);
            method = m;
        }
        // Passing the Class as the receiver works because invoke ignores it for static methods.
        Object thrower = clazz;
        Object[] parameters = new Object[]
        { value };

        Object result = null;
        try {
            result = m.invoke(thrower, parameters);
        } catch (InvocationTargetException e) {
            // Rethrows the original exception instead of the reflection wrapper.
            Throwable cause = e.getCause();
            throw cause;
        }

        // A null result is returned as null; a mismatched type throws ClassCastException here.
        return (zznc) result;
    }
}
