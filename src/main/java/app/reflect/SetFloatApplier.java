/*
 * Passes a float to a void method on the given object. The method is resolved by reflection from
 * StringResolver names and cached in the static fields after the first call.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class SetFloatApplier {
    private static Class targetClass;
    private static Method targetMethod;

    public static void applyFloat(Object obj, float f) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("62360");
            String methodName = StringResolver.resolve("62361");
            try {
                Class forName = ReflectionUtils.forName(className);
                targetClass = forName;
                // The Method is stored only after setAccessible succeeds, so a failure at any
                // earlier step leaves targetMethod null for a retry.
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
            // The invoked method's result, if any, is discarded.
            method.invoke(obj, objArr);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
