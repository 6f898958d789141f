/*
 * Sets a float on the given object by calling, through reflection, a one-float-parameter instance
 * method whose class and name are resolved from keys. The Method is found once, public first and
 * then declared up the superclass chain, then made accessible and cached in static fields. Unlike
 * the sneakyThrow variants, this method declares throws Throwable, so lookup and callee exceptions
 * reach the caller directly.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatSetterOneBridge {

    private static Class targetClass;
    private static Method targetMethod;

    public static void setFloatOne(Object target, float a) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String strA = StringResolver.resolve("63688");
            String strB = StringResolver.resolve("63689");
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
            // Unwrapping the InvocationTargetException gives callers the exception the callee
            // itself threw rather than the reflection wrapper.
            throw th.getCause();
        }
    }

}
