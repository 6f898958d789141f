/*
 * Invokes a void method with one float parameter on the given object. The method is found by
 * reflection from StringResolver names once, and the cached Method is reused afterwards.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidFloatInvoker2 {
    private static Class targetClass;
    private static Method targetMethod;

    public static void invokeVoidWithFloat(Object obj, float f) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("60951");
            String methodName = StringResolver.resolve("60952");
            try {
                Class forName = ReflectionUtils.forName(className);
                targetClass = forName;
                // Only ClassNotFoundException is translated, to NoClassDefFoundError; other lookup
                // failures propagate as thrown.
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
            method.invoke(obj, objArr);
        } catch (InvocationTargetException e) {
            // The target's own exception is rethrown without its reflection wrapper.
            throw e.getCause();
        }
    }
}
