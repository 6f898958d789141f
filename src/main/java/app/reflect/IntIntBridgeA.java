/*
 * Calls a method that takes one int and returns an int, found by reflection from a class name and
 * method name that StringResolver supplies. The first successful call loads the class, locates the
 * method, makes it accessible and caches both in static fields. Later calls only box the argument,
 * invoke and unbox the result.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntIntBridgeA {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static int invokeIntOfInt(int value) throws Throwable {
        Class cls = cachedClass;
        Method method = cachedMethod;
        // Lookup runs until it first succeeds. cachedMethod is written only at the end, so an
        // exception leaves it null and the next call retries.
        if (method == null) {
            String className = StringResolver.resolve("59837");
            String methodName = StringResolver.resolve("59838");
            try {
                cls = ReflectionUtils.forName(className);
                cachedClass = cls;
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // int.class matches only a primitive int parameter, not a boxed Integer one.
            Class[] params = new Class[]{int.class};
            try {
                method = ReflectionUtils.getMethod(cls, methodName, params);
            } catch (NoSuchMethodException ex) {
                // Fall back to declared methods, walking up the class hierarchy.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(cls, methodName, params);
                        break;
                    } catch (NoSuchMethodException e) {
                        // Moving up the hierarchy leaves cls as the declaring class after success,
                        // while cachedClass stays the loaded class.
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] methodArgs = new Object[]{value};
        try {
            // For example, value 7 is boxed to Integer 7, and the Integer returned is unboxed. A
            // null result throws NullPointerException.
            return (int) (Integer) method.invoke(cls, methodArgs);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
    }
}
