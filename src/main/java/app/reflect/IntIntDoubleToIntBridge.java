/*
 * Invokes, by reflection, a method taking two ints and a double and returning an int;
 * StringResolver supplies its class and method names. The class and method are resolved on the
 * first call and cached in static fields, and each call then boxes its three arguments and
 * invokes.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntIntDoubleToIntBridge {
    public static int callIntWithDouble(int a, int b, double value) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("59253");
            String methodName = StringResolver.resolve("59254");
            // Runs once: success breaks, and a ClassNotFoundException becomes a
            // NoClassDefFoundError with its message.
            while (true) {
                try {
                    cls = ReflectionUtils.forName(className);
                    targetClass = cls;
                    break;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            // The order int, int, double must match the target's declaration exactly for the
            // lookup to succeed.
            Class[] parameters = new Class[]{Integer.TYPE, Integer.TYPE, Double.TYPE};
            try {
                method = ReflectionUtils.getMethod(cls, methodName, parameters);
            } catch (NoSuchMethodException e) {
                // fall back to declared methods, walking up the superclasses
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(cls, methodName, parameters);
                        break;
                    } catch (NoSuchMethodException ex) {
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            targetMethod = method;
        }
        // For example, callIntWithDouble(2, 7, 0.5) builds {Integer 2, Integer 7, Double 0.5} in
        // declaration order.
        Object[] arguments = new Object[]{a, b, value};
        try {
            Object result = method.invoke(cls, arguments);
            // invoke returns the int boxed; the cast and auto-unboxing yield the primitive.
            return (Integer) result;
        } catch (InvocationTargetException e2) {
            throw e2.getCause();
        }
    }

    private static Class targetClass;
    private static Method targetMethod;
}
