/*
 * Reads a boolean from an object by invoking a no-argument method named at runtime, and caches the
 * Method after the first lookup. The lookup asks findDeclaredMethod on the resolved class alone,
 * with no getMethod attempt and no superclass walk.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.strings.StringResolver;

/**
 * Reflectively calls methods on objects
 */
public class BooleanGetter21 {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static boolean getFlag(Object obj) throws Throwable {
        final Class searchClass = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String className = StringResolver.resolve("59732");
            String methodName = StringResolver.resolve("59733");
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
            // The target's own exception is unwrapped for the caller.
            throw e.getCause();
        }
        // The Boolean result is auto-unboxed on return, so a null result raises
        // NullPointerException here.
        return (Boolean) result;
    }
}
