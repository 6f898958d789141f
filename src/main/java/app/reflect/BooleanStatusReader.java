/*
 * Gets a boolean by calling, through reflection, a no-argument method on the given object; class
 * and method names are resolved by StringResolver on the first call, and the found Method is then
 * cached in static fields.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanStatusReader {

    private static Class targetClass;

    private static Method targetMethod;

    public static boolean readStatus(Object an_Object) throws Throwable {
        Class clazz;
        Method method;

        if (targetMethod == null) {
            final String className = StringResolver.resolve("59847");
            final String methodName = StringResolver.resolve("59848");
            // base
            try {
                targetClass = ReflectionUtils.forName(className);
                clazz = targetClass;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            // method
            method = ReflectionUtils.findDeclaredMethod(clazz, methodName);
            method.setAccessible(true);
            targetMethod = method;
        }
        clazz = targetClass;
        method = targetMethod;

        Object[] args = new Object[0];

        try {
            return (Boolean) method.invoke(an_Object, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

}
