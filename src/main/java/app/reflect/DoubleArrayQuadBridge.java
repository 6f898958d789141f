/*
 * Calls a four-argument method by reflection and returns its double array result. The arguments
 * are an array, a double, another array and an int, in that order. The class, method name and both
 * array parameter types are resolved by name through StringResolver. The primitive parameters use
 * class literals. The resolved Method is made accessible and cached in static fields on the first
 * successful call.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DoubleArrayQuadBridge {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static double[] invokeDoubleArrayQuad(double[] first, double scalar, double[] second, int intValue) throws Throwable {
        Class cls = cachedClass;
        Method method = cachedMethod;
        // Lookup happens only while no method is cached. A failed lookup leaves the cache empty,
        // so it reruns on the next call.
        if (method == null) {
            String className = StringResolver.resolve("60296");
            String methodName = StringResolver.resolve("60297");
            try {
                cls = ReflectionUtils.forName(className);
                cachedClass = cls;
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // The array types are loaded by name, and the primitives use double.class and
            // int.class, so a boxed-parameter overload would not match.
            Class[] params = new Class[]{ReflectionUtils.forName(StringResolver.resolve("60298")), double.class, ReflectionUtils.forName(StringResolver.resolve("60299")), int.class};
            try {
                method = ReflectionUtils.getMethod(cls, methodName, params);
            } catch (NoSuchMethodException ex) {
                // Fall back to declared methods, walking up the class hierarchy.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(cls, methodName, params);
                        break;
                    } catch (NoSuchMethodException e) {
                        // The search climbs to the parent class. When it succeeds, cls is the
                        // declaring class, and it is used as the receiver for this first call.
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        // Primitives are boxed to match the Method's parameter types. For example, scalar 0.5 and
        // intValue 3 give {first, 0.5, second, 3}, which invoke unboxes back to double and int.
        Object[] methodArgs = new Object[]{first, Double.valueOf(scalar), second, Integer.valueOf(intValue)};
        try {
            // The class object serves as receiver, which Method.invoke ignores for a static
            // method. Any non-array result would raise ClassCastException.
            return (double[]) method.invoke(cls, methodArgs);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
    }
}
