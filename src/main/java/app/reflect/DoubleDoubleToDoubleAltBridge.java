/*
 * Calls, by reflection, a method taking two doubles and returning a double, with class and method
 * names resolved through StringResolver. The class and method are looked up on the first call and
 * kept in static fields, so later calls only box the arguments and invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DoubleDoubleToDoubleAltBridge {
    public static double callDoublePairAlt(double a, double b) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("59112");
            String methodName = StringResolver.resolve("59113");
            // Loops at most once, either breaking with the loaded class or throwing a
            // NoClassDefFoundError built from the original message.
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
                        // Steps to the parent class after each miss.
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            targetMethod = method;
        }
        // For example, callDoublePairAlt(1.0, 2.5) builds {1.0, 2.5} as boxed Doubles, and invoke
        // unboxes them to match Double.TYPE twice.
        Object[] arguments = new Object[]{a, b};
        try {
            Object result = method.invoke(cls, arguments);
            // invoke returns the double boxed, and the cast plus auto-unboxing turns it back into
            // a primitive.
            return (Double) result;
        } catch (InvocationTargetException e2) {
            throw e2.getCause();
        }
    }

    private static Class targetClass;
    private static Method targetMethod;
}
