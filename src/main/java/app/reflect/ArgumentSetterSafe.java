/*
 * Calls one single-argument method, located by name at runtime, on a supplied object, and caches
 * the lookup in static fields after the first success. setItem declares no checked exceptions:
 * every throwable from the lookup or from the target itself is funnelled through rethrow, which
 * propagates it unchanged.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.strings.StringResolver;

/**
 * Reflectively calls methods on objects
 */
public class ArgumentSetterSafe {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static void setItem(Object obj, Object arg) {
        try {
            final Class searchClass = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("59915");
                String methodName = StringResolver.resolve("59916");
                Class theClass;
                try {
                    cachedClass = theClass = app.reflect3.ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] argTypes = new Class[] { app.reflect3.ReflectionUtils.forName(StringResolver.resolve("59917")) };
                try {
                    method = app.reflect3.ReflectionUtils.getMethod(theClass, methodName, argTypes);
                } catch (NoSuchMethodException e) {
                    // Fallback when getMethod fails: climb one superclass per
                    // NoSuchMethodException until findDeclaredMethod finds the method.
                    while (true) {
                        try {
                            method = app.reflect3.ReflectionUtils.findDeclaredMethod(theClass, methodName, argTypes);
                            break;
                        } catch (NoSuchMethodException r) {
                            theClass = theClass.getSuperclass();
                        }
                    }
                }
                // The method is made accessible before it is cached, so the stored Method can be
                // invoked even if it is not public.
                method.setAccessible(true);
                cachedMethod = method;
            }
            Object obj2 = arg;

            Object[] invokeArgs = new Object[] { obj2 };

            try {
                method.invoke(obj, invokeArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            // Throwing rethrow's result tells the compiler the method ends here; rethrow itself
            // never returns normally.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this cast is unchecked at runtime and the original throwable, checked or
        // not, leaves unchanged without a throws clause.
        throw (T) thrown;
    }
}
