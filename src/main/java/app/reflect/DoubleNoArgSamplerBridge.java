/*
 * Gets a double from an object by calling, through reflection, a parameterless method whose class
 * and method names StringResolver provides. The first call loads the class, finds the method,
 * makes it accessible and caches it statically; each later call only invokes it on the given
 * instance.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DoubleNoArgSamplerBridge {
    public static double callDoubleSampler(Object instance) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("60859");
            String methodName = StringResolver.resolve("60860");
            // The loop body runs once, breaking with the class or throwing a NoClassDefFoundError
            // with the original message.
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
                        // Each miss shifts the search to the superclass.
                        cls = cls.getSuperclass();
                    }
                }
            }
            // Allows a non-public method found among declared methods to be invoked.
            method.setAccessible(true);
            targetMethod = method;
        }
        Object[] arguments = new Object[0];
        try {
            Object result = method.invoke(instance, arguments);
            return (Double) result;
        } catch (InvocationTargetException e) {
            // The thrown cause is the target's own exception, with the reflective wrapper removed.
            throw e.getCause();
        }
    }

    private static Class targetClass;
    private static Method targetMethod;
}
