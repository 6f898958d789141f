/*
 * Calls, through reflection, a method with two int parameters that returns an int; class and
 * method names come from StringResolver. The first call finds the method, makes it accessible and
 * caches it with its class in static fields, and later calls only invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntIntToIntBridge {
    public static int callIntPair(int a, int b) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("60562");
            String methodName = StringResolver.resolve("60563");
            // Executes a single time, breaking with the loaded class or throwing a
            // NoClassDefFoundError that keeps the message.
            while (true) {
                try {
                    cls = ReflectionUtils.forName(className);
                    targetClass = cls;
                    break;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            Class[] parameters = new Class[]{Integer.TYPE, Integer.TYPE};
            try {
                method = ReflectionUtils.getMethod(cls, methodName, parameters);
            } catch (NoSuchMethodException e) {
                // fall back to declared methods, walking up the superclasses
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(cls, methodName, parameters);
                        break;
                    } catch (NoSuchMethodException ex) {
                        // Each miss continues the declared-method search in the parent class.
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            targetMethod = method;
        }
        // For example, callIntPair(3, 4) yields {Integer 3, Integer 4}, which invoke unboxes to
        // the two int parameters.
        Object[] arguments = new Object[]{a, b};
        try {
            // cls is passed as the receiver, which invoke ignores when the target is static.
            Object result = method.invoke(cls, arguments);
            return (Integer) result;
        } catch (InvocationTargetException e2) {
            throw e2.getCause();
        }
    }

    private static Class targetClass;
    /**
     * Null until a lookup succeeds, so a failed call leaves the next call to retry from the start.
     */
    private static Method targetMethod;
}
