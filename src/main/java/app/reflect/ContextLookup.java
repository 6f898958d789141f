/*
 * Gets a Context from an object by calling a parameterless method whose class and name come from
 * StringResolver. Resolution happens on the first call and the Method is stored statically. The
 * class goes into cachedClass as soon as it loads, even if the method search afterwards fails.
 */
package app.reflect;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.strings.StringResolver;

/**
 * Reflectively calls methods on objects
 */
public class ContextLookup {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static Context getActivityContext(Object obj) throws Throwable {
        final Class searchClass = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String className = StringResolver.resolve("59841");
            String methodName = StringResolver.resolve("59842");
            Class theClass;
            try {
                cachedClass = theClass = app.reflect3.ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                // ClassNotFoundException is checked, so it is swapped for the unchecked
                // NoClassDefFoundError, keeping its message.
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] argTypes = new Class[] {  };
            try {
                method = app.reflect3.ReflectionUtils.getMethod(theClass, methodName, argTypes);
            } catch (NoSuchMethodException e) {
                while (true) {
                    try {
                        method = app.reflect3.ReflectionUtils.findDeclaredMethod(theClass, methodName, argTypes);
                        break;
                    } catch (NoSuchMethodException r) {
                        theClass = theClass.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            cachedMethod = method;
        }

        Object[] invokeArgs = new Object[] {  };

        Object result;
        try {
            result = method.invoke(obj, invokeArgs);
        } catch (InvocationTargetException e) {
            // Rethrowing the cause means callers see the target's exception type, not the
            // reflection wrapper.
            throw e.getCause();
        }
        // A null from the target is returned as null.
        return (Context) result;
    }
}
