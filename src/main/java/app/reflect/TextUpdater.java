/*
 * Calls a void method with three object arguments on the given instance through reflection. On the
 * first call, StringResolver supplies the class name, method name and three parameter types.
 * findDeclaredMethod looks the method up without any public or superclass fallback, and the
 * accessible result is cached statically.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TextUpdater {

    private static Class cachedClass = null;
    private static Method cachedMethod = null;

    public static void applyTextUpdate(Object instance, Object arg0, Object arg1, Object arg2) throws Throwable {
        Object[] args = {arg0, arg1, arg2};
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String methodName = StringResolver.resolve("40348");
            String className = StringResolver.resolve("40347");
            try {
                clazz = cachedClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = {ReflectionUtils.forName(StringResolver.resolve("40349")), ReflectionUtils.forName(StringResolver.resolve("40350")), ReflectionUtils.forName(StringResolver.resolve("40351"))};
            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
            method.setAccessible(true);
            cachedMethod = method;
        }
        try {
            method.invoke(instance, args);
        } catch (InvocationTargetException e) {
            // The target's own exception is rethrown in place of InvocationTargetException, so
            // callers catch what the target threw.
            throw e.getCause();
        }
    }
}
