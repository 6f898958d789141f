/*
 * Calls a method that takes one double and returns a double, resolving the class and method name
 * through StringResolver. The accessible Method is found once and stored with its class in static
 * fields. Every later call skips the lookup, boxes the argument, invokes and unboxes the Double
 * result.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DoubleDoubleBridgeB {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static double invokeDoubleOfDoubleB(double value) throws Throwable {
        Class cls = cachedClass;
        Method method = cachedMethod;
        // Only the first successful call does the lookup. Until cachedMethod is set at the end,
        // each call repeats it, including after a failure.
        if (method == null) {
            String className = StringResolver.resolve("60191");
            String methodName = StringResolver.resolve("60192");
            try {
                cls = ReflectionUtils.forName(className);
                cachedClass = cls;
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // A primitive double.class parameter means only a method declared with a primitive
            // double parameter matches.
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
                        // Climbing to the superclass changes cls to the declaring class, which
                        // becomes the receiver for this first call. Later calls use cachedClass
                        // instead.
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] methodArgs = new Object[]{value};
        try {
            // The receiver is the class object, which is ignored for a static target. The result
            // must be a non-null Double, or the cast and unboxing throw.
            return (double) (Double) method.invoke(cls, methodArgs);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
    }
}
