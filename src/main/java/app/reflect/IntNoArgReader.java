/*
 * Reads an int by calling a no-argument method on the given object, resolved by reflection from
 * StringResolver names. The first call tries a public lookup, then falls back to the declared
 * methods of each superclass in turn. It makes the match accessible and caches it, so later calls
 * only invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntNoArgReader {
    private static Class targetClass;
    private static Method targetMethod;

    public static int readInt(Object obj) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("62434");
            String methodName = StringResolver.resolve("62435");
            try {
                cls = ReflectionUtils.forName(className);
                targetClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = new Class[0];
            try {
                method = ReflectionUtils.getMethod(cls, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                // Not a public method: search the declared methods up the class hierarchy
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(cls, methodName, parameterTypes);
                        break;
                    } catch (NoSuchMethodException e2) {
                        // Moves one level up and retries; cls ends at the class that declares the
                        // method.
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            targetMethod = method;
        }
        Object[] objArr = new Object[0];
        try {
            // For an instance method, Method.invoke throws IllegalArgumentException if obj is not
            // an instance of the declaring class.
            Object invoke = method.invoke(obj, objArr);
            return ((Integer) invoke).intValue();
        } catch (InvocationTargetException e3) {
            throw e3.getCause();
        }
    }
}
