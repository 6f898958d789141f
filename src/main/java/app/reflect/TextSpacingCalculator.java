/*
 * Calls a method that takes two object arguments and two floats and returns a float on the given
 * instance through reflection. The names and the two object parameter types come from
 * StringResolver on the first call. The accessible declared Method is cached in a static field for
 * later calls.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TextSpacingCalculator {

    private static Class cachedClass = null;
    private static Method cachedMethod = null;

    public static float computeTextSpacing(Object instance, Object arg0, Object arg1, float arg2, float arg3) throws Throwable {
        // Both floats are boxed for the Object array, and invoke unboxes them to match the two
        // Float.TYPE parameters.
        Object[] args = {arg0, arg1, Float.valueOf(arg2), Float.valueOf(arg3)};
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String methodName = StringResolver.resolve("40592");
            String className = StringResolver.resolve("40591");
            try {
                clazz = cachedClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, ReflectionUtils.forName(StringResolver.resolve("40593")), ReflectionUtils.forName(StringResolver.resolve("40594")), Float.TYPE, Float.TYPE);
            method.setAccessible(true);
            cachedMethod = method;
        }
        try {
            return ((Float) method.invoke(instance, args)).floatValue();
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
