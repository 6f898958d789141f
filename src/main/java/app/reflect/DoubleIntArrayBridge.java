/*
 * Calls a method that takes a double and an int and returns a double array. The class and method
 * name come from StringResolver. The first successful call finds the method, makes it accessible
 * and caches it with its class in static fields. Each later call just boxes both arguments and
 * invokes the cached Method.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DoubleIntArrayBridge {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static double[] invokeDoubleIntArray(double value, int intValue) throws Throwable {
        Class cls = cachedClass;
        Method method = cachedMethod;
        // While no method is cached, the lookup runs. A failure at any step leaves cachedMethod
        // null, so the next call starts the lookup over.
        if (method == null) {
            String className = StringResolver.resolve("60371");
            String methodName = StringResolver.resolve("60372");
            try {
                cls = ReflectionUtils.forName(className);
                cachedClass = cls;
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // Primitive class literals are used, so the target must declare exactly a primitive
            // double and a primitive int, in that order.
            Class[] params = new Class[]{double.class, int.class};
            try {
                method = ReflectionUtils.getMethod(cls, methodName, params);
            } catch (NoSuchMethodException ex) {
                // Fall back to declared methods, walking up the class hierarchy.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(cls, methodName, params);
                        break;
                    } catch (NoSuchMethodException e) {
                        // The loop continues in the superclass. On success, cls is the declaring
                        // class, and cachedClass still holds the class first loaded.
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        // For example, value 1.5 and intValue 4 become Double 1.5 and Integer 4. invoke unboxes
        // them to the primitive parameters.
        Object[] methodArgs = new Object[]{Double.valueOf(value), Integer.valueOf(intValue)};
        try {
            // The class is the receiver, which Method.invoke ignores for static methods. The cast
            // fails with ClassCastException for a non-array result.
            return (double[]) method.invoke(cls, methodArgs);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
    }
}
