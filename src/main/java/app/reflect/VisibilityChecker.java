/*
 * Calls a method that takes an int and returns a boolean on the given instance through reflection.
 * StringResolver supplies the class and method names on first use, and the accessible declared
 * Method is cached in a static field.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VisibilityChecker {

    private static Class cachedClass = null;
    private static Method cachedMethod = null;

    public static boolean isVisible(Object instance, int arg0) throws Throwable {
        // The int is autoboxed to Integer here, and invoke unboxes it for the Integer.TYPE
        // parameter.
        Object[] args = {arg0};
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String methodName = StringResolver.resolve("40276");
            String className = StringResolver.resolve("40275");
            try {
                clazz = cachedClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, Integer.TYPE);
            method.setAccessible(true);
            cachedMethod = method;
        }
        try {
            // The boxed Boolean result is unboxed into the boolean return value.
            return (Boolean) method.invoke(instance, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
