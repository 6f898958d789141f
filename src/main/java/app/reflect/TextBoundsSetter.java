/*
 * Calls a void method that takes three object arguments and a float on the given instance through
 * reflection. The first call resolves the names and the three object parameter types through
 * StringResolver, and the Method it finds is cached in a static field for later calls.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TextBoundsSetter {

    private static Class cachedClass = null;
    private static Method cachedMethod = null;

    public static void setTextBounds(Object instance, Object arg0, Object arg1, Object arg2, float arg3) throws Throwable {
        // The float is boxed because invoke takes an Object array, and invoke unboxes it again to
        // match the Float.TYPE parameter.
        Object[] args = {arg0, arg1, arg2, Float.valueOf(arg3)};
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String methodName = StringResolver.resolve("40752");
            String className = StringResolver.resolve("40751");
            try {
                clazz = cachedClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, ReflectionUtils.forName(StringResolver.resolve("40753")), ReflectionUtils.forName(StringResolver.resolve("40754")), ReflectionUtils.forName(StringResolver.resolve("40755")), Float.TYPE);
            method.setAccessible(true);
            cachedMethod = method;
        }
        try {
            method.invoke(instance, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
