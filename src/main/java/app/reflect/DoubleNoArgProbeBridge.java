/*
 * Reflectively calls a method with no parameters that returns a double, on the object passed in;
 * StringResolver names the class and method. Lookup runs only while the cached Method is null and
 * stores its results in the two static fields.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DoubleNoArgProbeBridge {
    public static double callDoubleProbe(Object instance) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("60824");
            String methodName = StringResolver.resolve("60825");
            // One pass only: it breaks once the class loads, or converts the miss into a
            // NoClassDefFoundError.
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
                        // Replaces cls by its parent after each miss, walking up the hierarchy.
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            targetMethod = method;
        }
        Object[] arguments = new Object[0];
        try {
            // instance is the receiver; the result comes back as a boxed Double, unboxed by the
            // return.
            Object result = method.invoke(instance, arguments);
            return (Double) result;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static Class targetClass;
    /**
     * Stays null until a lookup succeeds; once set, later calls skip all resolution and go
     * straight to invoke.
     */
    private static Method targetMethod;
}
