/*
 * Returns a long from a no-argument method of the given object, invoked by reflection. The first
 * call resolves names from StringResolver, finds and opens the method, and caches it. Exceptions
 * escape through the declared throws Throwable with the reflective wrapper removed.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveLongCountInvoker {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static long readLong(Object obj) throws Throwable {
        Method m = cachedMethod;
        Class clazz = cachedClass;

        // cachedClass is set right after loading, so it can be non-null while cachedMethod is
        // still null if the method search throws.
        if (m == null) {
            String className = StringResolver.resolve("41257");
            String methodName = StringResolver.resolve("41258");
            try {
                clazz = ReflectionUtils.forName(className);
                cachedClass = clazz;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            Class<?>[] paramTypes = {};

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
            // Invoking with zero arguments
            return (long) m.invoke(obj);
        } catch (InvocationTargetException e) {
            // Passing on the cause keeps the target method's exception type intact for callers.
            throw e.getCause();
        }
    }
}
