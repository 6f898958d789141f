/*
 * Calls a no-argument method that returns a List on the given instance through reflection. The
 * first call resolves its class and method names through StringResolver. It looks the method up as
 * public first, and otherwise as declared on the class or a superclass, then caches the Method in
 * a static field.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TextParagraphGetter {

    private static Class cachedClass = null;
    private static Method cachedMethod = null;

    public static List getTextParagraphs(Object instance) throws Throwable {
        Object[] args = {};
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String methodName = StringResolver.resolve("40789");
            String className = StringResolver.resolve("40788");
            try {
                clazz = cachedClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // An empty parameter array selects the no-argument form of the named method.
            Class[] parameterTypes = new Class[0];
            try {
                method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                // Not public: look for a declared method up the class hierarchy
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                        break;
                    } catch (NoSuchMethodException notFound) {
                        // Each failure moves the search one class up, so a method declared higher
                        // in the hierarchy is still found.
                        clazz = clazz.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        try {
            return (List) method.invoke(instance, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
