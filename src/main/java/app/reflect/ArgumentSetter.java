/*
 * Invokes one method, chosen by name at runtime, on a given object with a single argument and
 * discards any return value. The first call resolves the class name, method name and parameter
 * type through StringResolver, locates the Method and keeps it in static fields. Every later call
 * skips straight to the invocation, and exceptions raised inside the target reach the caller
 * unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.strings.StringResolver;

/**
 * Reflectively calls methods on objects
 */
public class ArgumentSetter {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static void setValue(Object obj, Object arg) throws Throwable {
        final Class searchClass = cachedClass;
        Method method = cachedMethod;
        // Resolution runs only while nothing is cached; if it throws, cachedMethod stays null and
        // the next call repeats the lookup.
        if (method == null) {
            String className = StringResolver.resolve("59804");
            String methodName = StringResolver.resolve("59805");
            Class theClass;
            try {
                cachedClass = theClass = app.reflect3.ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] argTypes = new Class[] { app.reflect3.ReflectionUtils.forName(StringResolver.resolve("59806")) };
            try {
                method = app.reflect3.ReflectionUtils.getMethod(theClass, methodName, argTypes);
            } catch (NoSuchMethodException e) {
                // Reached when getMethod fails: each NoSuchMethodException moves theClass to its
                // superclass and retries findDeclaredMethod there.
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
        Object obj2 = arg;

        Object[] invokeArgs = new Object[] { obj2 };

        try {
            method.invoke(obj, invokeArgs);
        } catch (InvocationTargetException e) {
            // invoke wraps whatever the target throws in InvocationTargetException; throwing the
            // cause hands callers the original exception.
            throw e.getCause();
        }
    }
}
