/*
 * Calls a void method that takes three object arguments on the given instance through reflection.
 * The class, method name and parameter types are resolved through StringResolver only while no
 * Method is cached. The method is found with findDeclaredMethod alone, made accessible and stored
 * in a static field.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TextStyleApplier {

    private static Class cachedClass = null;
    private static Method cachedMethod = null;

    public static void applyTextStyle(Object instance, Object arg0, Object arg1, Object arg2) throws Throwable {
        Object[] args = {arg0, arg1, arg2};
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String methodName = StringResolver.resolve("40381");
            String className = StringResolver.resolve("40380");
            try {
                clazz = cachedClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // The order of these types must match the order of arg0, arg1 and arg2 in args.
            Class[] parameterTypes = {ReflectionUtils.forName(StringResolver.resolve("40382")), ReflectionUtils.forName(StringResolver.resolve("40383")), ReflectionUtils.forName(StringResolver.resolve("40384"))};
            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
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
