/*
 * Calls a no-argument void method on the given object by reflection, with class and method names
 * supplied by StringResolver. The Method is resolved once and kept in the static fields.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidNoArgRunner {
    private static Class targetClass;
    private static Method targetMethod;

    public static void runVoidNoArg(Object obj) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("60989");
            String methodName = StringResolver.resolve("60990");
            try {
                Class forName = ReflectionUtils.forName(className);
                targetClass = forName;
                // Only declared methods of the loaded class are considered, and setAccessible
                // allows calling one that is not public.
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
            // The return value, if any, is ignored.
            method.invoke(obj, objArr);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
