/*
 * Gets a View from an object through a no-argument method named at runtime. On the first call the
 * class is loaded and cached and getMethod is tried; if that fails, declared methods are searched
 * up the superclass chain. The accessible Method is then cached, so later calls go straight to
 * invoke. getView declares no checked exceptions, and every throwable is rethrown via rethrow.
 */
package app.reflect;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.strings.StringResolver;

/**
 * Reflectively calls methods on objects
 */
public class ViewGetter4 {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static View getView(Object obj) {
        try {
            final Class searchClass = cachedClass;
            Method method = cachedMethod;
            // Each call repeats the whole lookup, class loading included, until one call completes
            // it and stores the Method.
            if (method == null) {
                String className = StringResolver.resolve("60027");
                String methodName = StringResolver.resolve("60028");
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
                // The target's own exception, unwrapped, then passes through rethrow unchanged.
                throw e.getCause();
            }
            return (View) result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Unchecked cast on the erased T, so there is no runtime check.
        throw (T) thrown;
    }
}
