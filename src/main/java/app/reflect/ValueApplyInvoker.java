/*
 * Invokes a single-argument method on a target object through reflection and passes value to it.
 * The declaring class, the method name and the parameter's class all come from StringResolver
 * keys. On the first call, with cachedMethod null, the class is loaded and getMethod is tried. If
 * that fails, declared methods are searched up the superclass chain, and the accessible Method is
 * then cached.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ValueApplyInvoker {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static void applyValue(Object thisObject, Object value) throws Throwable {
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            try {
                clazz = cachedClass = ReflectionUtils.forName(StringResolver.resolve("37945"));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // This forName sits outside the try, so a missing parameter class escapes as
            // ClassNotFoundException rather than NoClassDefFoundError.
            Class[] parameterTypes = {ReflectionUtils.forName(StringResolver.resolve("37947"))};
            try {
                method = ReflectionUtils.getMethod(clazz, StringResolver.resolve("37946"), parameterTypes);
            } catch (NoSuchMethodException e1) {
                // Walk up the class hierarchy until the declared method is found.
                do {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(clazz, StringResolver.resolve("37946"), parameterTypes);
                        break;
                    } catch (NoSuchMethodException e2) {
                    }
                    // A miss sends the search to the superclass with the same single parameter
                    // type.
                    clazz = clazz.getSuperclass();
                } while (true);
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        // invoke throws IllegalArgumentException if value does not fit the resolved parameter
        // type.
        Object[] args = {value};
        try {
            // Any return value of the target is discarded.
            method.invoke(thisObject, args);
        } catch (InvocationTargetException e3) {
            throw e3.getCause();
        }
    }

}
