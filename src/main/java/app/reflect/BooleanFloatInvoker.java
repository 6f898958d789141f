/*
 * Invokes a boolean method taking two floats on a class found by reflection, using names from
 * StringResolver. The first call loads the class and finds the method, trying a public lookup
 * first and then the declared methods up the superclass chain. It caches the result in the static
 * fields, and later calls reuse it.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanFloatInvoker {
    private static Class targetClass;
    private static Method targetMethod;

    public static boolean invokeBooleanFromFloats(float f, float f2) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("60731");
            String methodName = StringResolver.resolve("60732");
            try {
                cls = ReflectionUtils.forName(className);
                targetClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = {Float.TYPE, Float.TYPE};
            try {
                method = ReflectionUtils.getMethod(cls, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                // Not a public method: search the declared methods up the class hierarchy
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(cls, methodName, parameterTypes);
                        break;
                    } catch (NoSuchMethodException e2) {
                        // On this path cls ends at the declaring ancestor, while targetClass keeps
                        // the loaded class.
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            targetMethod = method;
        }
        Object[] objArr = {f, f2};
        try {
            // Passes the class object as receiver, which Method.invoke ignores for a static
            // method.
            Object invoke = method.invoke(cls, objArr);
            return ((Boolean) invoke).booleanValue();
        } catch (InvocationTargetException e3) {
            // Rethrows the invoked method's own exception instead of the reflection wrapper.
            throw e3.getCause();
        }
    }
}
