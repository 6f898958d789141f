/*
 * Reflectively calls a method taking two ints and returning an int, with the class and method
 * names resolved through StringResolver. The resolved class and Method are cached in static fields
 * on first use, and every call then boxes a and b and invokes.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntIntToIntSumBridge {
    public static int callIntPairSum(int a, int b) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("60676");
            String methodName = StringResolver.resolve("60677");
            // One pass only: it breaks on success or converts ClassNotFoundException into a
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
                        // Climbs to the superclass after each failed declared-method search.
                        cls = cls.getSuperclass();
                    }
                }
            }
            // Makes a non-public declared method callable through reflection.
            method.setAccessible(true);
            targetMethod = method;
        }
        Object[] arguments = new Object[]{a, b};
        try {
            // The receiver slot holds the Class object, ignored for a static target; the two boxed
            // ints are the arguments.
            Object result = method.invoke(cls, arguments);
            return (Integer) result;
        } catch (InvocationTargetException e2) {
            // Rethrows the exception raised inside the target.
            throw e2.getCause();
        }
    }

    private static Class targetClass;
    private static Method targetMethod;
}
