/*
 * Invokes an int method taking two ints and a float on a reflectively located class, using names
 * from StringResolver and the class object as receiver. Lookup runs once, trying a public method
 * first and then declared methods up the superclass chain. The accessible Method is then cached in
 * the static fields.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntThreeArgInvoker {
    private static Class targetClass;
    private static Method targetMethod;

    public static int invokeIntFromIntsAndFloat(int i, int i2, float f) throws Throwable {
        // For a static target, Method.invoke ignores this value when it is passed as receiver.
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("60619");
            String methodName = StringResolver.resolve("60620");
            try {
                cls = ReflectionUtils.forName(className);
                targetClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = {Integer.TYPE, Integer.TYPE, Float.TYPE};
            try {
                method = ReflectionUtils.getMethod(cls, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                // Not a public method: search the declared methods up the class hierarchy
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(cls, methodName, parameterTypes);
                        break;
                    } catch (NoSuchMethodException e2) {
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            targetMethod = method;
        }
        // Autoboxing wraps the ints as Integer and the float as Float, which Method.invoke unboxes
        // to the primitive parameter types.
        Object[] objArr = {i, i2, f};
        try {
            Object invoke = method.invoke(cls, objArr);
            return ((Integer) invoke).intValue();
        } catch (InvocationTargetException e3) {
            throw e3.getCause();
        }
    }
}
