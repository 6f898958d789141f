/*
 * Calls, by reflection, a method that maps one double to a double, with class and method names
 * resolved via StringResolver. On first use it loads the class and finds the method, storing both
 * statically so later calls only box the argument and invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DoubleToDoubleBridge {
    public static double callDouble(double value) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("59145");
            String methodName = StringResolver.resolve("59146");
            // Single pass: a loaded class breaks the loop, a missing one becomes a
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
            Class[] parameters = new Class[]{Double.TYPE};
            try {
                method = ReflectionUtils.getMethod(cls, methodName, parameters);
            } catch (NoSuchMethodException e) {
                // fall back to declared methods, walking up the superclasses
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(cls, methodName, parameters);
                        break;
                    } catch (NoSuchMethodException ex) {
                        // Moves one level up the superclass chain on each failed search.
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            targetMethod = method;
        }
        // For example, callDouble(1.5) builds {Double 1.5}, which invoke unboxes to match
        // Double.TYPE.
        Object[] arguments = new Object[]{value};
        try {
            // The Class object fills the receiver slot, which invoke ignores for a static target.
            Object result = method.invoke(cls, arguments);
            return (Double) result;
        } catch (InvocationTargetException e2) {
            // Surfaces the target's exception instead of InvocationTargetException.
            throw e2.getCause();
        }
    }

    private static Class targetClass;
    private static Method targetMethod;
}
