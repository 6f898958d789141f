/*
 * Calls a method that takes one double and returns an int, located by reflection from a class name
 * and method name supplied by StringResolver. The first successful call resolves the method, makes
 * it accessible and caches it with its class in static fields. Later calls box the argument,
 * invoke and unbox the Integer result.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DoubleIntBridgeA {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static int invokeIntOfDouble(double value) throws Throwable {
        Class cls = cachedClass;
        Method method = cachedMethod;
        // The lookup runs until it succeeds once. cachedMethod is assigned last, so a failure
        // leaves it null and the next call retries.
        if (method == null) {
            String className = StringResolver.resolve("60221");
            String methodName = StringResolver.resolve("60222");
            try {
                cls = ReflectionUtils.forName(className);
                cachedClass = cls;
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // The single parameter is the primitive double type, matched exactly by the lookup.
            Class[] params = new Class[]{double.class};
            try {
                method = ReflectionUtils.getMethod(cls, methodName, params);
            } catch (NoSuchMethodException ex) {
                // Fall back to declared methods, walking up the class hierarchy.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(cls, methodName, params);
                        break;
                    } catch (NoSuchMethodException e) {
                        // The search moves one level up. After success, cls names the declaring
                        // class, while cachedClass keeps the class first loaded.
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] methodArgs = new Object[]{value};
        try {
            // For example, value 3.7 is autoboxed and passed in, and the returned Integer is
            // unboxed to int. A null return throws NullPointerException.
            return (int) (Integer) method.invoke(cls, methodArgs);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
    }
}
