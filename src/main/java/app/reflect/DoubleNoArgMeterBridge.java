/*
 * Returns a double by reflectively calling a no-argument method on the supplied object; the target
 * class and method names are resolved through StringResolver. The resolved Method is kept in a
 * static field after the first call and reused for every later invocation.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DoubleNoArgMeterBridge {
    public static double callDoubleMeter(Object instance) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("59179");
            String methodName = StringResolver.resolve("59180");
            // A single pass: on success it breaks, on ClassNotFoundException it throws a
            // NoClassDefFoundError with the same message.
            while (true) {
                try {
                    cls = ReflectionUtils.forName(className);
                    targetClass = cls;
                    break;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            // A zero-length parameter list selects the overload that takes nothing.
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
                        // Climbs one superclass per miss until a class declares the method.
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            targetMethod = method;
        }
        Object[] arguments = new Object[0];
        try {
            Object result = method.invoke(instance, arguments);
            return (Double) result;
        } catch (InvocationTargetException e) {
            // Rethrows whatever the target threw, unwrapped from InvocationTargetException.
            throw e.getCause();
        }
    }

    private static Class targetClass;
    private static Method targetMethod;
}
