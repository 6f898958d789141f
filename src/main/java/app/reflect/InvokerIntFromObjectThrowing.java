/*
 * Calls a no-argument method on the given target by reflection and returns its int result. The
 * class and method are resolved from StringResolver keys and cached on the first call. There is no
 * catch-all: the method declares Throwable, so lookup and access exceptions reach the caller as
 * they are. An exception thrown by the invoked method arrives as its own type, unwrapped from
 * InvocationTargetException.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

@SuppressWarnings({"unchecked", "rawtypes"})
public class InvokerIntFromObjectThrowing {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static int invokeInt(Object target)  throws Throwable {
        Class clazz = cachedClass;
        Method method = cachedMethod;
        // Any failure before the cachedMethod assignment leaves the cache empty, so the next call
        // repeats the whole lookup.
        if (method == null) {
            String className = StringResolver.resolve("61695");
            String methodName = StringResolver.resolve("61696");
            try {
                clazz = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedClass = clazz;
            Class[] paramTypes = new Class[] {
            };
            try {
                // getMethod is tried first. On NoSuchMethodException, the loop tries
                // findDeclaredMethod on the loaded class and then on each superclass, and breaks
                // at the first success.
                method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
            } catch (NoSuchMethodException e) {
                // Fall back to declared methods, walking up the superclasses.
                Class c = clazz;
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(c, methodName, paramTypes);
                        break;
                    } catch (NoSuchMethodException ex) {
                    }
                    c = c.getSuperclass();
                }
            }
            // This is required so that a non-public method found by the declared walk can be
            // invoked.
            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] args = new Object[] {
        };
        try {
            Object ret = method.invoke(target, args);
            // The cast unboxes to int; a null return fails with NullPointerException.
            return (Integer) ret;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
