/*
 * Reads a double from an object by reflectively calling a no-argument method whose class and
 * method names come from StringResolver. The Method is found once, made accessible and cached
 * statically; every call then invokes it on the supplied instance and unboxes the result.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DoubleNoArgBridge {
    public static double callDoubleGetter(Object instance) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        // A null cache means no lookup has completed yet, so this block runs again on the next
        // call after a failure.
        if (method == null) {
            String className = StringResolver.resolve("60751");
            String methodName = StringResolver.resolve("60752");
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
                        // Moves up one superclass per failed declared-method search.
                        cls = cls.getSuperclass();
                    }
                }
            }
            // Needed so a non-public declared method found by the fallback can still be called.
            method.setAccessible(true);
            targetMethod = method;
        }
        Object[] arguments = new Object[0];
        try {
            Object result = method.invoke(instance, arguments);
            // invoke boxes the returned double; the cast and auto-unboxing restore the primitive.
            return (Double) result;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static Class targetClass;
    private static Method targetMethod;
}
