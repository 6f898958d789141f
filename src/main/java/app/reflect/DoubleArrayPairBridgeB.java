/*
 * Calls a method that takes two double arrays and returns a double array, resolving the class,
 * method and both parameter types by name through StringResolver. The first successful call caches
 * the loaded class and the accessible Method in static fields. Later calls reuse them and only
 * pack the two arrays into an argument array and invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DoubleArrayPairBridgeB {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static double[] invokeDoubleArrayPairB(double[] first, double[] second) throws Throwable {
        Class cls = cachedClass;
        Method method = cachedMethod;
        // A cached method skips everything down to the argument array. Until a lookup succeeds,
        // each call repeats it, because cachedMethod is written only at the end.
        if (method == null) {
            String className = StringResolver.resolve("60335");
            String methodName = StringResolver.resolve("60336");
            try {
                cls = ReflectionUtils.forName(className);
                cachedClass = cls;
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // Parameter classes come from resolved names rather than literals. Their order must
            // match the declared order, because lookup compares parameter types by position.
            Class[] params = new Class[]{ReflectionUtils.forName(StringResolver.resolve("60337")), ReflectionUtils.forName(StringResolver.resolve("60338"))};
            try {
                method = ReflectionUtils.getMethod(cls, methodName, params);
            } catch (NoSuchMethodException ex) {
                // Fall back to declared methods, walking up the class hierarchy.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(cls, methodName, params);
                        break;
                    } catch (NoSuchMethodException e) {
                        // The search continues from the parent class. Once the loop ends, cls is
                        // the declaring class, while cachedClass keeps the class first loaded.
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] methodArgs = new Object[]{first, second};
        try {
            // invoke receives the class as its receiver, which is ignored for a static method. Its
            // exception is unwrapped below so callers see the target's own error.
            return (double[]) method.invoke(cls, methodArgs);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
    }
}
