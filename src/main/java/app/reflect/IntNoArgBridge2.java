/*
 * Returns an int by reflectively calling a parameterless method on the supplied object, with class
 * and method names taken from StringResolver. The Method is found and cached statically on first
 * use; later calls invoke it on the given instance directly.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntNoArgBridge2 {
    public static int callInt(Object instance) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("60527");
            String methodName = StringResolver.resolve("60528");
            // Single pass: the class loads and the loop breaks, or a NoClassDefFoundError with the
            // same message is thrown.
            while (true) {
                try {
                    cls = ReflectionUtils.forName(className);
                    targetClass = cls;
                    break;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            // An empty parameter array matches only a no-argument overload.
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
                        // Moves the search to the parent class after each miss.
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            targetMethod = method;
        }
        Object[] arguments = new Object[0];
        try {
            // The caller's instance is the receiver; for an instance method, invoke throws
            // NullPointerException when it is null.
            Object result = method.invoke(instance, arguments);
            return (Integer) result;
        } catch (InvocationTargetException e) {
            // Passes on the target's own exception, unwrapped.
            throw e.getCause();
        }
    }

    private static Class targetClass;
    private static Method targetMethod;
}
