/*
 * Calls, through reflection, a no-argument method returning a String on a given object, with the
 * class and method names read from StringResolver under fixed keys. The first call loads the
 * class, finds the method on it or a superclass, makes it accessible and caches it. Later calls
 * invoke it directly on the target.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectToStringInvoker {

    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * Unlike the other invokers, this method declares throws Throwable and rethrows failures
     * itself rather than routing them through a sneaky-throw helper.
     */
    public static String invokeToString(Object target) throws Throwable {
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String className = StringResolver.resolve("38149");
            String methodName = StringResolver.resolve("38150");
            try {
                clazz = ReflectionUtils.forName(className);
                cachedClass = clazz;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = new Class[0];
            try {
                method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                // Walk up the class hierarchy until the declared method is found
                while (true) {
                    try {
                        // If getMethod fails, this loop tries the loaded class and then each
                        // superclass until one declares the no-argument method.
                        method = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                        break;
                    } catch (NoSuchMethodException ignored) {
                        clazz = clazz.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] args = new Object[0];
        Object result;
        try {
            // target is the receiver, so for an instance method it must be an instance of the
            // declaring class, or invoke throws IllegalArgumentException.
            result = method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // A null result from the called method is returned as null.
        return (String) result;
    }
}
