/*
 * Calls a method that takes one double and returns an int, on a class and method whose names
 * StringResolver supplies. On the first successful call, the class is loaded and the method is
 * found, made accessible and cached in static fields. Later calls reuse the cached Method and only
 * box, invoke and unbox.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DoubleIntBridgeB {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static int invokeIntOfDoubleB(double value) throws Throwable {
        Class cls = cachedClass;
        Method method = cachedMethod;
        // Lookup happens only while nothing is cached. Because cachedMethod is set at the very
        // end, a thrown lookup error means the next call retries.
        if (method == null) {
            String className = StringResolver.resolve("60261");
            String methodName = StringResolver.resolve("60262");
            try {
                cls = ReflectionUtils.forName(className);
                cachedClass = cls;
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // The parameter list holds just double.class, so the target must declare a primitive
            // double parameter.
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
                        // Each miss moves cls to the parent class. On success, cls is the
                        // declaring class, used as the receiver for this first call.
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] methodArgs = new Object[]{value};
        try {
            // The returned Object is cast to Integer and unboxed. A null or non-Integer result
            // throws NullPointerException or ClassCastException.
            return (int) (Integer) method.invoke(cls, methodArgs);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
    }
}
