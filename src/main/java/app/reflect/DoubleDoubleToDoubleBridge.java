/*
 * Calls, through reflection, a static-style method with two double parameters that yields a
 * double; StringResolver gives the class and method names. Lookup happens only while the cached
 * Method is null, and its results are stored in the two static fields for reuse.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DoubleDoubleToDoubleBridge {
    public static double callDoublePair(double a, double b) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        // While this is null, each call repeats the full lookup, so a failure on one call is
        // retried on the next.
        if (method == null) {
            String className = StringResolver.resolve("60897");
            String methodName = StringResolver.resolve("60898");
            while (true) {
                try {
                    cls = ReflectionUtils.forName(className);
                    targetClass = cls;
                    break;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            Class[] parameters = new Class[]{Double.TYPE, Double.TYPE};
            try {
                method = ReflectionUtils.getMethod(cls, methodName, parameters);
            } catch (NoSuchMethodException e) {
                // fall back to declared methods, walking up the superclasses
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(cls, methodName, parameters);
                        break;
                    } catch (NoSuchMethodException ex) {
                        // If no class declares the method, this climbs until getSuperclass gives
                        // null.
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            targetMethod = method;
        }
        Object[] arguments = new Object[]{a, b};
        try {
            // cls is the receiver, ignored by invoke when the target is static; a and b are boxed
            // into the argument array.
            Object result = method.invoke(cls, arguments);
            return (Double) result;
        } catch (InvocationTargetException e2) {
            // The cause is the exception the target method threw itself.
            throw e2.getCause();
        }
    }

    private static Class targetClass;
    private static Method targetMethod;
}
