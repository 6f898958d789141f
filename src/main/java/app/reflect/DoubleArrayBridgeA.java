/*
 * Calls a method that takes one array argument and returns a double, and hands back the unboxed
 * result. The class, method name and parameter type are all resolved by name through
 * StringResolver. The first successful call caches the class and the accessible Method in static
 * fields, so later calls go straight to invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DoubleArrayBridgeA {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static double invokeDoubleOfDoubleArray(double[] values) throws Throwable {
        Class cls = cachedClass;
        Method method = cachedMethod;
        // A null cachedMethod means no earlier call finished the lookup. A failed lookup leaves it
        // null, so the whole lookup repeats on the next call.
        if (method == null) {
            String className = StringResolver.resolve("60154");
            String methodName = StringResolver.resolve("60155");
            try {
                cls = ReflectionUtils.forName(className);
                cachedClass = cls;
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // The parameter type is loaded by name rather than written as a class literal. The
            // lookup matches only if that name resolves to the same class as the declared
            // parameter.
            Class[] params = new Class[]{ReflectionUtils.forName(StringResolver.resolve("60156"))};
            try {
                method = ReflectionUtils.getMethod(cls, methodName, params);
            } catch (NoSuchMethodException ex) {
                // Fall back to declared methods, walking up the class hierarchy.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(cls, methodName, params);
                        break;
                    } catch (NoSuchMethodException e) {
                        // Moving cls to the superclass means cls ends up as the declaring class,
                        // while cachedClass still holds the class first loaded. Later calls use
                        // cachedClass as the receiver.
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] methodArgs = new Object[]{values};
        try {
            // The class object is passed as the receiver, which Method.invoke ignores for a static
            // method. A null result would throw NullPointerException when unboxed to double.
            return (double) (Double) method.invoke(cls, methodArgs);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
    }
}
