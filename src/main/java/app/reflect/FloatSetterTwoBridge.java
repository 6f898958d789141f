/*
 * Calls a one-float instance method on the given object, found from the class and method names
 * that StringResolver returns for its own keys. The lookup order matches FloatSetterOneBridge:
 * public methods first, then declared methods walking up the superclass chain. The resolved Method
 * and class sit in static fields, so only the first successful call pays for the lookup.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatSetterTwoBridge {

    private static Class targetClass;
    private static Method targetMethod;

    public static void setFloatTwo(Object target, float a) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        // A lookup that throws leaves targetMethod null, so the whole search repeats on the next
        // call.
        if (method == null) {
            String strA = StringResolver.resolve("63721");
            String strB = StringResolver.resolve("63722");
            try {
                cls = targetClass = ReflectionUtils.forName(strA);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = {float.class};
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
            method.invoke(target, new Object[]{Float.valueOf(a)});
        } catch (InvocationTargetException th) {
            throw th.getCause();
        }
    }

}
