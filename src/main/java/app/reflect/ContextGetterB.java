/*
 * Returns a Context from an object through a no-argument method resolved by name on first use.
 * Later calls reuse the cached Method, so the resolver and reflection lookups run only until a
 * Method has been stored. The method's own exceptions are unwrapped from InvocationTargetException
 * before they reach the caller.
 */
package app.reflect;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.strings.StringResolver;

/**
 * Reflectively calls methods on objects
 */
public class ContextGetterB {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static Context getAppContext(Object obj) throws Throwable {
        final Class searchClass = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String className = StringResolver.resolve("60177");
            String methodName = StringResolver.resolve("60178");
            Class theClass;
            try {
                cachedClass = theClass = app.reflect3.ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] argTypes = new Class[] {  };
            try {
                method = app.reflect3.ReflectionUtils.getMethod(theClass, methodName, argTypes);
            } catch (NoSuchMethodException e) {
                // If getMethod throws, this loop moves to the superclass after each miss until
                // findDeclaredMethod finds a declaration.
                while (true) {
                    try {
                        method = app.reflect3.ReflectionUtils.findDeclaredMethod(theClass, methodName, argTypes);
                        break;
                    } catch (NoSuchMethodException r) {
                        theClass = theClass.getSuperclass();
                    }
                }
            }
            // Enables calls to non-public methods; this happens before caching, so later calls
            // need no further setup.
            method.setAccessible(true);
            cachedMethod = method;
        }

        Object[] invokeArgs = new Object[] {  };

        Object result;
        try {
            result = method.invoke(obj, invokeArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return (Context) result;
    }
}
