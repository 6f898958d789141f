/*
 * Invokes a float-returning method taking three floats and one object, with the class object as
 * receiver. The method is located by reflection on a class named through StringResolver. The first
 * call resolves it, trying a public lookup before scanning declared methods up the superclass
 * chain, then caches it in the static fields.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class Float4ArgInvoker {
    private static Class targetClass;
    private static Method targetMethod;

    public static float invokeFloatFromFloatsAndObject(float f, float f2, float f3, Object obj) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("62294");
            String methodName = StringResolver.resolve("62295");
            try {
                cls = ReflectionUtils.forName(className);
                // Written before the method search, so a failed search still leaves the class
                // cached while targetMethod stays null.
                targetClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // The fourth parameter's class is also resolved by name, outside any try, so its
            // failure propagates unchanged.
            Class[] parameterTypes = {Float.TYPE, Float.TYPE, Float.TYPE, ReflectionUtils.forName(StringResolver.resolve("62296"))};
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
        // The three floats are boxed here and unboxed by Method.invoke to match the float
        // parameters.
        Object[] objArr = {f, f2, f3, obj};
        try {
            Object invoke = method.invoke(cls, objArr);
            return ((Float) invoke).floatValue();
        } catch (InvocationTargetException e3) {
            throw e3.getCause();
        }
    }
}
