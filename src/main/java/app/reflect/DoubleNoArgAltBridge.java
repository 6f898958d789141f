/*
 * Calls a no-argument, double-returning method on a given object through reflection;
 * StringResolver supplies the class and method names. The first call looks up and caches the
 * Method in a static field, and each call then invokes it on the object passed in.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DoubleNoArgAltBridge {
    public static double callDoubleReader(Object instance) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("60791");
            String methodName = StringResolver.resolve("60792");
            // Runs once: a found class breaks out; a ClassNotFoundException becomes a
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
            // An empty array matches only an overload with no parameters.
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
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            targetMethod = method;
        }
        Object[] arguments = new Object[0];
        try {
            // Unlike the static bridges, the receiver here is the caller's instance; for an
            // instance method, Method.invoke throws NullPointerException when it is null.
            Object result = method.invoke(instance, arguments);
            return (Double) result;
        } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper so callers see the target's own exception.
            throw e.getCause();
        }
    }

    private static Class targetClass;
    private static Method targetMethod;
}
