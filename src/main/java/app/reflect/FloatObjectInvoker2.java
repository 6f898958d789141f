/*
 * Calls a float-returning method with one float parameter on the given object. The method is
 * resolved by reflection from StringResolver names on first use and cached statically.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatObjectInvoker2 {
    private static Class targetClass;
    private static Method targetMethod;

    public static float invokeFloatWithFloat(Object obj, float f) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("60691");
            String methodName = StringResolver.resolve("60692");
            try {
                Class forName = ReflectionUtils.forName(className);
                targetClass = forName;
                // Only the declared methods of the loaded class are searched, and the result is
                // made accessible so a non-public method can be called.
                Method findDeclaredMethod = ReflectionUtils.findDeclaredMethod(forName, methodName, new Class[]{Float.TYPE});
                findDeclaredMethod.setAccessible(true);
                targetMethod = findDeclaredMethod;
                method = findDeclaredMethod;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Object[] objArr = {f};
        try {
            Object invoke = method.invoke(obj, objArr);
            // A null return would fail the unboxing with NullPointerException.
            return ((Float) invoke).floatValue();
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
