/*
 * Passes a boolean to a method found by name on the given object and caches the Method after the
 * first lookup. That lookup uses findDeclaredMethod on the resolved class with a primitive boolean
 * parameter.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.strings.StringResolver;

/**
 * Reflectively calls methods on objects
 */
public class ReflectiveBoolSetter {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static void setFlag(Object obj, boolean arg) throws Throwable {
        final Class searchClass = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String className = StringResolver.resolve("59651");
            String methodName = StringResolver.resolve("59652");
            Class theClass;
            try {
                cachedClass = theClass = app.reflect3.ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // boolean.class, not Boolean.class, matches a parameter declared as primitive boolean.
            method = app.reflect3.ReflectionUtils.findDeclaredMethod(theClass, methodName, boolean.class);
            method.setAccessible(true);
            cachedMethod = method;
        }

        // arg is autoboxed into the array, and invoke unboxes it for the primitive parameter.
        Object[] invokeArgs = new Object[] { arg };

        try {
            method.invoke(obj, invokeArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
