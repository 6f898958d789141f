/*
 * Returns an int computed by a one-parameter method that receives the given object as its
 * argument. The method's class, name and parameter type are resolved by name and found once,
 * public first and then declared up the superclass chain, then cached in static fields. The call
 * passes the Class object as the receiver, which invoke ignores only for a static method.
 * Exceptions propagate through the throws Throwable clause.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntResultBridge8 {

    private static Class targetClass;
    private static Method targetMethod;

    public static int invokeIntResult(Object target) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String strA = StringResolver.resolve("63388");
            String strB = StringResolver.resolve("63389");
            try {
                cls = targetClass = ReflectionUtils.forName(strA);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = {ReflectionUtils.forName(StringResolver.resolve("63390"))};
            try {
                method = ReflectionUtils.getMethod(cls, strB, parameterTypes);
            } catch (NoSuchMethodException e) {
                // Fall back to declared methods, walking up the class hierarchy
                while (true) {
                    try {
                        method = ReflectionUtils.getDeclaredMethod(cls, strB, parameterTypes);
                        break;
                    } catch (NoSuchMethodException e2) {
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            targetMethod = method;
        }
        try {
            // Casting to Integer and unboxing means a null result throws NullPointerException.
            return (Integer) method.invoke(cls, new Object[]{target});
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

}
