/*
 * Calls a method that takes an object and an int and returns a String on the given instance
 * through reflection. The names and the object parameter type are resolved through StringResolver
 * on first use, and the Method is cached statically.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TextFormatter {

    private static Class cachedClass = null;
    private static Method cachedMethod = null;

    public static String formatText(Object instance, Object arg0, int arg1) throws Throwable {
        Object[] args = {arg0, Integer.valueOf(arg1)};
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String methodName = StringResolver.resolve("40421");
            String className = StringResolver.resolve("40420");
            try {
                clazz = cachedClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // Integer.TYPE matches a primitive int parameter, and invoke unboxes the Integer held
            // in args to fill it.
            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, ReflectionUtils.forName(StringResolver.resolve("40422")), Integer.TYPE);
            method.setAccessible(true);
            cachedMethod = method;
        }
        try {
            return (String) method.invoke(instance, args);
        } catch (InvocationTargetException e) {
            // Unwrapping InvocationTargetException lets callers see the exception the target
            // method itself threw.
            throw e.getCause();
        }
    }
}
