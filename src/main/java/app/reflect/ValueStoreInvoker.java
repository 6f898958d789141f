/*
 * Passes value to a single-parameter method of the given object through reflection, with the
 * owning class, method name and parameter class named by StringResolver keys. The first call,
 * while cachedMethod is null, loads the class and tries getMethod. If that fails, it searches
 * declared methods up the superclass chain, and the accessible Method is then cached for later
 * calls.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ValueStoreInvoker {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static void storeValue(Object thisObject, Object value) throws Throwable {
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            try {
                clazz = cachedClass = ReflectionUtils.forName(StringResolver.resolve("41223"));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // Unlike the owner class, a missing parameter class is not converted and escapes as
            // ClassNotFoundException.
            Class[] parameterTypes = {ReflectionUtils.forName(StringResolver.resolve("41225"))};
            try {
                method = ReflectionUtils.getMethod(clazz, StringResolver.resolve("41224"), parameterTypes);
            } catch (NoSuchMethodException e1) {
                // Walk up the class hierarchy until the declared method is found.
                do {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(clazz, StringResolver.resolve("41224"), parameterTypes);
                        break;
                    } catch (NoSuchMethodException e2) {
                    }
                    // Each miss climbs one superclass and retries the same name with the same
                    // parameter type.
                    clazz = clazz.getSuperclass();
                } while (true);
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        // If value does not match the parameter type, invoke throws IllegalArgumentException.
        Object[] args = {value};
        try {
            // Whatever the target returns is ignored.
            method.invoke(thisObject, args);
        } catch (InvocationTargetException e3) {
            throw e3.getCause();
        }
    }

}
