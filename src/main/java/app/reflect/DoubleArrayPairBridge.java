/*
 * Calls a method that takes two arguments, a double vector and a double matrix, and returns a
 * double array. The target method is found by reflection from names that StringResolver supplies.
 * The first successful call loads the class, resolves the method and makes it accessible, then
 * caches both in static fields. Each later call only builds the argument array and invokes.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DoubleArrayPairBridge {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static double[] invokeDoubleArrayPair(double[] vector, double[][] matrix) throws Throwable {
        Class cls = cachedClass;
        Method method = cachedMethod;
        // The lookup runs only while no method is cached. If any step throws, cachedMethod stays
        // null and the next call repeats the lookup.
        if (method == null) {
            String className = StringResolver.resolve("59943");
            String methodName = StringResolver.resolve("59944");
            try {
                cls = ReflectionUtils.forName(className);
                cachedClass = cls;
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // Both parameter types are loaded by name. The signature matches only if the two
            // resolved classes equal the declared parameter types, in this order.
            Class[] params = new Class[]{ReflectionUtils.forName(StringResolver.resolve("59945")), ReflectionUtils.forName(StringResolver.resolve("59946"))};
            try {
                method = ReflectionUtils.getMethod(cls, methodName, params);
            } catch (NoSuchMethodException ex) {
                // Fall back to declared methods, walking up the class hierarchy.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(cls, methodName, params);
                        break;
                    } catch (NoSuchMethodException e) {
                        // After this loop, cls is the class that declares the method. Later calls
                        // pass cachedClass, the class first loaded, as the receiver instead.
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] methodArgs = new Object[]{vector, matrix};
        try {
            // The returned array is cast, and passed back as returned. A result of any other type
            // would fail with ClassCastException here.
            return (double[]) method.invoke(cls, methodArgs);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
    }
}
