/*
 * Passes listener to a one-parameter void method on objectAnimation through reflection, using
 * class, method and parameter type names from StringResolver. The Method is resolved on the first
 * call, made accessible and cached. Exceptions from the target are unwrapped before being
 * rethrown.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveObjectVoidInvoker {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static void applyObject(Object objectAnimation, Object listener) throws Throwable {
        Method m = cachedMethod;
        Class clazz = cachedClass;

        // Lookup happens only while cachedMethod is null. setAccessible runs before the method is
        // stored, so a cached method is ready to invoke.
        if (m == null) {
            String className = StringResolver.resolve("41212");
            String methodName = StringResolver.resolve("41213");
            try {
                clazz = ReflectionUtils.forName(className);
                cachedClass = clazz;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            Class<?>[] paramTypes = {ReflectionUtils.forName(StringResolver.resolve("41214"))};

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
            m.invoke(objectAnimation, listener);
        } catch (InvocationTargetException e) {
            // Throwing the cause lets callers catch the target's own exception type.
            throw e.getCause();
        }
    }
}
