/*
 * Reads a String from an object by calling a parameterless method named at runtime. The Method is
 * resolved with one findDeclaredMethod call on the loaded class and cached statically for later
 * calls.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.strings.StringResolver;

/**
 * Reflectively calls methods on objects
 */
public class StringGetter14 {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static String getTitle(Object obj) throws Throwable {
        final Class searchClass = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String className = StringResolver.resolve("60136");
            String methodName = StringResolver.resolve("60137");
            Class theClass;
            try {
                cachedClass = theClass = app.reflect3.ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            method = app.reflect3.ReflectionUtils.findDeclaredMethod(theClass, methodName);
            method.setAccessible(true);
            cachedMethod = method;
        }

        Object[] invokeArgs = new Object[] {  };

        Object result;
        try {
            result = method.invoke(obj, invokeArgs);
        } catch (InvocationTargetException e) {
            // Exceptions from the target surface unwrapped, matching the throws Throwable
            // declaration.
            throw e.getCause();
        }
        // A ClassCastException occurs if the result is not a String; null is returned as null.
        return (String) result;
    }
}
