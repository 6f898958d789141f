/*
 * Calls a no-argument method on the given instance through reflection and returns its result as a
 * double. The first call resolves the names through StringResolver and looks for a public method,
 * then a declared one up the superclass chain. It caches the accessible Method statically.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TextSizeGetter {

    private static Class cachedClass = null;
    private static Method cachedMethod = null;

    public static double getTextSize(Object instance) throws Throwable {
        Object[] args = {};
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String methodName = StringResolver.resolve("40487");
            String className = StringResolver.resolve("40486");
            try {
                clazz = cachedClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = new Class[0];
            try {
                method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                // Not public: look for a declared method up the class hierarchy
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                        break;
                    } catch (NoSuchMethodException notFound) {
                        // The walk starts at the loaded class and moves to each superclass in turn
                        // until the declared method is found.
                        clazz = clazz.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        try {
            // invoke returns a primitive double boxed as Double, which this cast then unboxes into
            // the double return value.
            return (Double) method.invoke(instance, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
