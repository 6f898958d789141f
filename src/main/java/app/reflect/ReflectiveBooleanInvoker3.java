/*
 * Calls a no-argument method by reflection on the given object and returns its result as a
 * boolean. Class and method names come from StringResolver; the first call resolves the Method and
 * caches it in static fields, and later calls reuse it.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveBooleanInvoker3 {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static boolean isEnabled(Object mask) throws Throwable {
        Method m = cachedMethod;
        Class clazz = cachedClass;

        if (m == null) {
            String className = StringResolver.resolve("41434");
            String methodName = StringResolver.resolve("41435");
            try {
                clazz = ReflectionUtils.forName(className);
                cachedClass = clazz;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            // The method takes no parameters
            Class<?>[] paramTypes = {};

            try {
                m = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
            } catch (NoSuchMethodException e) {
                // When getMethod fails, declared methods are searched from the loaded class
                // upward, moving to the superclass after each miss.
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
            // The Object result is unboxed; a null return gives NullPointerException and a
            // non-Boolean result gives ClassCastException.
            return (boolean) m.invoke(mask);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
