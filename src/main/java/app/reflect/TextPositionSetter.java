/*
 * Calls a void method that takes three object arguments on the given instance through reflection.
 * On first use, the class, method name and three parameter types are resolved through
 * StringResolver. The method is looked up only with findDeclaredMethod on the loaded class,
 * without the public or superclass search used by some sibling callers, and is cached statically
 * once made accessible.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TextPositionSetter {

    private static Class cachedClass = null;
    private static Method cachedMethod = null;

    public static void setTextPosition(Object instance, Object arg0, Object arg1, Object arg2) throws Throwable {
        Object[] args = {arg0, arg1, arg2};
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String methodName = StringResolver.resolve("40454");
            String className = StringResolver.resolve("40453");
            try {
                clazz = cachedClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = {ReflectionUtils.forName(StringResolver.resolve("40455")), ReflectionUtils.forName(StringResolver.resolve("40456")), ReflectionUtils.forName(StringResolver.resolve("40457"))};
            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
            method.setAccessible(true);
            cachedMethod = method;
        }
        try {
            method.invoke(instance, args);
        } catch (InvocationTargetException e) {
            // Unwrapping keeps the target's own exception type for the caller.
            throw e.getCause();
        }
    }
}
