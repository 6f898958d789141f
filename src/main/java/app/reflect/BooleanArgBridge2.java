/*
 * Calls a one-argument method, found by reflection on a class whose name StringResolver supplies,
 * and returns its result as a Boolean. The first call resolves the class, method and parameter
 * type names, looks the method up, makes it accessible and stores it with its class in the two
 * static fields. Later calls skip straight to the invoke, reusing both.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanArgBridge2 {
    private static Class<?> cachedClass;
    private static Method cachedMethod;

    public static Boolean callBooleanArg(Object target) throws Throwable {
        Class<?> clazz = cachedClass;
        Method method = cachedMethod;
        Object result;

        // cachedMethod is written only at the end of a successful lookup, so a failed call leaves
        // it null and the next call repeats the whole lookup.
        if (method == null) {
            String cls = StringResolver.resolve("51579");
            String mtd = StringResolver.resolve("51580");

            try {
                clazz = ReflectionUtils.forName(cls);
                cachedClass = clazz;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            String paramCls = StringResolver.resolve("51581");

            // Unlike the class lookup above, a missing parameter class is not converted to
            // NoClassDefFoundError; it leaves through the throws clause as thrown.
            Class<?>[] params = new Class<?>[] { ReflectionUtils.forName(paramCls) };
            try {
                method = ReflectionUtils.getMethod(clazz, mtd, params);
            } catch (NoSuchMethodException ex) {
                // Fall back to declared methods up the class hierarchy
                Class<?> currentClass = clazz;
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(currentClass, mtd, params);
                        break;
                    } catch (NoSuchMethodException ignore) {
                        currentClass = currentClass.getSuperclass();
                    }
                }
            }

            method.setAccessible(true);
            cachedMethod = method;
        }

        Object[] args = new Object[] { target };
        try {
            // The Class object goes in as receiver, which Method.invoke ignores for a static
            // method, and the caller's object is the single argument.
            result = method.invoke(clazz, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }

        // invoke boxes a primitive boolean result, so the cast yields that Boolean; a null result
        // passes through as null.
        return (Boolean) result;
    }
}
