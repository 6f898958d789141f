/*
 * Invokes, via reflection, a parameterless method that returns a double on the object given,
 * taking the class and method names from StringResolver. The first successful lookup is cached in
 * the static fields, so later calls skip straight to the invocation.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DoubleNoArgGaugeBridge {
    public static double callDoubleGauge(Object instance) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("59210");
            String methodName = StringResolver.resolve("59211");
            // Executes a single time, ending in a break or a NoClassDefFoundError that keeps the
            // message.
            while (true) {
                try {
                    cls = ReflectionUtils.forName(className);
                    targetClass = cls;
                    break;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            Class[] parameters = new Class[0];
            try {
                method = ReflectionUtils.getMethod(cls, methodName, parameters);
            } catch (NoSuchMethodException e) {
                // fall back to declared methods, walking up the superclasses
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(cls, methodName, parameters);
                        break;
                    } catch (NoSuchMethodException ex) {
                        // Each failure retries the declared-method search on the parent class.
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            targetMethod = method;
        }
        Object[] arguments = new Object[0];
        try {
            // The caller's instance is the receiver and no arguments are passed; it must be an
            // object of a class declaring or inheriting the method.
            Object result = method.invoke(instance, arguments);
            return (Double) result;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static Class targetClass;
    /**
     * Written only after setAccessible succeeds, so it stays null if lookup fails and the next
     * call starts over.
     */
    private static Method targetMethod;
}
