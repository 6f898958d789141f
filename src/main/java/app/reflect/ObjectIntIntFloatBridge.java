/*
 * Invokes, by reflection, a method whose parameters are an object type named through
 * StringResolver, two ints and a float, and which returns an int. The class and method are found
 * once and cached in static fields; every later call just boxes the four arguments and invokes.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectIntIntFloatBridge {
    public static int callIntWithFloat(Object instance, int a, int b, float value) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("60713");
            String methodName = StringResolver.resolve("60714");
            // Runs once, breaking with the loaded class or throwing a NoClassDefFoundError that
            // carries the message.
            while (true) {
                try {
                    cls = ReflectionUtils.forName(className);
                    targetClass = cls;
                    break;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            // The first parameter type is itself loaded by name; a ClassNotFoundException there is
            // not converted and propagates unchanged.
            Class[] parameters = new Class[]{ReflectionUtils.forName(StringResolver.resolve("60715")), Integer.TYPE, Integer.TYPE, Float.TYPE};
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
        // instance is the first argument, not the receiver; for example callIntWithFloat(obj, 2,
        // 5, 0.5f) builds {obj, Integer 2, Integer 5, Float 0.5}.
        Object[] arguments = new Object[]{instance, a, b, value};
        try {
            // The Class object takes the receiver slot, which invoke ignores when the target is
            // static.
            Object result = method.invoke(cls, arguments);
            return (Integer) result;
        } catch (InvocationTargetException e2) {
            // Rethrows what the target method itself threw.
            throw e2.getCause();
        }
    }

    private static Class targetClass;
    private static Method targetMethod;
}
