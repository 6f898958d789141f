/*
 * Reflectively invokes a one-argument method on the target object with value as its argument.
 * StringResolver keys name the declaring class, the method and the parameter class. The first
 * call, marked by a null cachedMethod, loads the class and tries getMethod, then falls back to
 * searching declared methods up the superclass chain, and caches the accessible Method.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ValueUpdateInvoker {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static void updateValue(Object thisObject, Object value) throws Throwable {
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            try {
                clazz = cachedClass = ReflectionUtils.forName(StringResolver.resolve("41263"));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // This forName call is outside the try, so a missing parameter class escapes as a
            // checked ClassNotFoundException.
            Class[] parameterTypes = {ReflectionUtils.forName(StringResolver.resolve("41265"))};
            try {
                method = ReflectionUtils.getMethod(clazz, StringResolver.resolve("41264"), parameterTypes);
            } catch (NoSuchMethodException e1) {
                // Walk up the class hierarchy until the declared method is found.
                do {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(clazz, StringResolver.resolve("41264"), parameterTypes);
                        break;
                    } catch (NoSuchMethodException e2) {
                    }
                    // Failing at one class moves the search to its superclass with the same
                    // parameter type.
                    clazz = clazz.getSuperclass();
                } while (true);
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        // invoke throws IllegalArgumentException unless value fits the resolved parameter type.
        Object[] args = {value};
        try {
            method.invoke(thisObject, args);
        } catch (InvocationTargetException e3) {
            // Callers get the target's original exception in place of InvocationTargetException.
            throw e3.getCause();
        }
    }

}
