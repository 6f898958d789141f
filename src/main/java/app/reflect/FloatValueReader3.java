/*
 * Reflectively calls a no-argument method on the receiver and returns its value as a float. The
 * class and method names come from StringResolver keys and are resolved once. The located Method
 * is made accessible and held in a static field for later calls.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatValueReader3 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static float readFloatValue(Object receiver) throws Throwable {
        Class clazz = cachedClass;
        Method cachedMethod2 = cachedMethod;
        if (cachedMethod2 == null) {
            String className = StringResolver.resolve("59682");
            String methodName = StringResolver.resolve("59683");
            Class cachedClass2;
            try {
                cachedClass2 = ReflectionUtils.forName(className);
                cachedClass = cachedClass2;
            } catch (ClassNotFoundException throwable) {
                throw new NoClassDefFoundError(throwable.getMessage());
            }

            // The empty parameter array selects the overload that takes no arguments.
            Class[] parameterTypes = new Class[0];
            try {
                cachedMethod2 = ReflectionUtils.getMethod(cachedClass2, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                // fall back to declared methods, walking up the class hierarchy
                while (true) {
                    try {
                        cachedMethod2 = ReflectionUtils.findDeclaredMethod(cachedClass2, methodName, parameterTypes);
                        break;
                    } catch (NoSuchMethodException e2) {
                        // Each miss moves the search to the superclass before retrying.
                        cachedClass2 = cachedClass2.getSuperclass();
                    }
                }
            }

            cachedMethod2.setAccessible(true);
            cachedMethod = cachedMethod2;
        }

        Object result;
        try {
            result = cachedMethod2.invoke(receiver);
        } catch (InvocationTargetException e) {
            // The target method's own exception replaces the reflective wrapper.
            throw e.getCause();
        }
        return ((Float) result).floatValue();
    }
}
