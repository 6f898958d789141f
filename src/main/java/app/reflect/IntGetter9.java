/*
 * Obtains an int by calling a method named at runtime with the given object as its only argument.
 * The class, name and parameter type are resolved once and the Method is cached. The class object
 * is passed as receiver, which Method.invoke ignores for static targets. Every throwable, checked
 * or not, is rethrown through rethrow, so getCount declares none.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.strings.StringResolver;

/**
 * Reflectively calls methods on objects
 */
public class IntGetter9 {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static int getCount(Object obj) {
        try {
            Class searchClass = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("59959");
                String methodName = StringResolver.resolve("59960");
                try {
                    cachedClass = searchClass = app.reflect3.ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] argTypes = new Class[] { app.reflect3.ReflectionUtils.forName(StringResolver.resolve("59961")) };
                try {
                    method = app.reflect3.ReflectionUtils.getMethod(searchClass, methodName, argTypes);
                } catch (NoSuchMethodException e) {
                    while (true) {
                        try {
                            method = app.reflect3.ReflectionUtils.findDeclaredMethod(searchClass, methodName, argTypes);
                            break;
                        } catch (NoSuchMethodException r) {
                            // searchClass climbs the hierarchy here, and on this first call the
                            // class where the search ended is what invoke receives as receiver.
                            searchClass = searchClass.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                cachedMethod = method;
            }
            Object obj2 = obj;

            Object[] invokeArgs = new Object[] { obj2 };

            Object result;
            try {
                result = method.invoke(searchClass, invokeArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The Integer is auto-unboxed to int, so a null result throws NullPointerException,
            // which rethrow passes on.
            return (Integer) result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // This is an unchecked cast on an erased type, so the throwable propagates as it is.
        throw (T) thrown;
    }
}
