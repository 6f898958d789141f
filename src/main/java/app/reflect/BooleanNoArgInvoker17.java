/*
 * Calls a no-argument boolean method on the given object. The method is looked up by reflection
 * among the declared methods of a class named through StringResolver. It is resolved once, made
 * accessible and cached statically, and later calls go straight to invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanNoArgInvoker17 {
    private static Class targetClass;
    private static Method targetMethod;

    public static boolean invokeBooleanNoArg(Object obj) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("61027");
            String methodName = StringResolver.resolve("61028");
            try {
                Class forName = ReflectionUtils.forName(className);
                targetClass = forName;
                // A lookup failure here propagates and leaves targetMethod null, so the next call
                // tries again.
                Method findDeclaredMethod = ReflectionUtils.findDeclaredMethod(forName, methodName, new Class[0]);
                findDeclaredMethod.setAccessible(true);
                targetMethod = findDeclaredMethod;
                method = findDeclaredMethod;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Object[] objArr = new Object[0];
        try {
            Object invoke = method.invoke(obj, objArr);
            // A null or non-Boolean result fails here with NullPointerException or
            // ClassCastException.
            return ((Boolean) invoke).booleanValue();
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
