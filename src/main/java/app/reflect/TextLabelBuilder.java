/*
 * Calls a method that takes two object arguments and returns a String on the given instance
 * through reflection. On first use, the class name, method name and both parameter types come from
 * StringResolver. The method is sought among public methods, then among declared methods walking
 * up from the loaded class, and the result is cached statically.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TextLabelBuilder {

    private static Class cachedClass = null;
    private static Method cachedMethod = null;

    public static String buildTextLabel(Object instance, Object arg0, Object arg1) throws Throwable {
        Object[] args = {arg0, arg1};
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String methodName = StringResolver.resolve("40713");
            String className = StringResolver.resolve("40712");
            try {
                clazz = cachedClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = {ReflectionUtils.forName(StringResolver.resolve("40714")), ReflectionUtils.forName(StringResolver.resolve("40715"))};
            try {
                method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                // Not public: look for a declared method up the class hierarchy
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                        break;
                    } catch (NoSuchMethodException notFound) {
                        clazz = clazz.getSuperclass();
                    }
                }
            }
            // The method is made accessible once, before caching, so every later invoke can call a
            // non-public target without another lookup.
            method.setAccessible(true);
            cachedMethod = method;
        }
        try {
            return (String) method.invoke(instance, args);
        } catch (InvocationTargetException e) {
            // The cause is rethrown so the caller sees the target's own exception instead of the
            // reflection wrapper.
            throw e.getCause();
        }
    }
}
