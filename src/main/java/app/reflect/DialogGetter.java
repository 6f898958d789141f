/*
 * Pulls a Dialog out of an object by invoking a no-argument method named at runtime. The first
 * call loads the class, tries getMethod and falls back to a findDeclaredMethod search that moves
 * up one superclass at a time. It then makes the method accessible and caches it, so later calls
 * only invoke. getDialog declares no checked exceptions: all throwables, including the target's
 * unwrapped cause, leave through rethrow.
 */
package app.reflect;

import android.app.Dialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.strings.StringResolver;

/**
 * Reflectively calls methods on objects
 */
public class DialogGetter {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static Dialog getDialog(Object obj) {
        try {
            final Class searchClass = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("60064");
                String methodName = StringResolver.resolve("60065");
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
                    // Each miss replaces theClass with its superclass, so the search ends at the
                    // nearest class declaring the method.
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
                throw e.getCause();
            }
            // A ClassCastException here, if the result is not a Dialog, also goes through rethrow.
            return (Dialog) result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast checks nothing, so checked exceptions escape a method that has no throws
        // clause.
        throw (T) thrown;
    }
}
