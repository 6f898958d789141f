/*
 * Calls a one-parameter void method on obj with callback as its argument, found by reflection. The
 * class, method and parameter type names come from StringResolver. The first call resolves and
 * caches the accessible Method, and later calls invoke it directly.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveObjectSetter {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static void setObjectValue(Object obj, Object callback) throws Throwable {
        Method m = cachedMethod;
        Class clazz = cachedClass;

        if (m == null) {
            String className = StringResolver.resolve("41306");
            String methodName = StringResolver.resolve("41307");
            try {
                clazz = ReflectionUtils.forName(className);
                cachedClass = clazz;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            // The parameter type is loaded outside the catch for ClassNotFoundException, so a
            // missing type escapes as that checked exception.
            Class<?>[] paramTypes = {ReflectionUtils.forName(StringResolver.resolve("41308"))};

            try {
                m = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
            } catch (NoSuchMethodException e) {
                while (true) {
                    try {
                        m = ReflectionUtils.findDeclaredMethod(clazz, methodName, paramTypes);
                        break;
                    } catch (NoSuchMethodException innerEx) {
                        clazz = clazz.getSuperclass();
                    }
                }
            }
            m.setAccessible(true);
            cachedMethod = m;
        }

        try {
            // Reflection checks callback against the looked-up parameter type and throws
            // IllegalArgumentException on a mismatch.
            m.invoke(obj, callback);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
