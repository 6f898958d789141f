/*
 * Calls a three-argument void method on a given object by reflection. The class name, method name
 * and three parameter-type names are all resolved from StringResolver keys. The first call builds
 * the parameter-type array in key order, tries ReflectionUtils.getMethod, and falls back to a
 * declared-method search up the superclass chain. It then caches the accessible Method. Later
 * calls pass the three arguments in that same order.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidThreeArgBridge {
    private static Class targetClass;
    /**
     * Cached Method; each call redoes the full lookup until it is set.
     */
    private static Method targetMethod;

    public static void invokeVoidWithThreeArgs(Object instance, Object arg1, Object arg2, Object arg3) throws Throwable {
        Class clazz = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("70830");
            String methodName = StringResolver.resolve("70831");
            try {
                clazz = ReflectionUtils.forName(className);
                targetClass = clazz;
            } catch (ClassNotFoundException e) {
                // Only the target class load becomes an Error; a missing parameter type below
                // still throws ClassNotFoundException.
                throw new NoClassDefFoundError(e.getMessage());
            }

            // The order of these types fixes the order in which arg1, arg2 and arg3 must be given.
            Class<?>[] paramTypes = new Class<?>[]{
                ReflectionUtils.forName(StringResolver.resolve("70832")),
                ReflectionUtils.forName(StringResolver.resolve("70833")),
                ReflectionUtils.forName(StringResolver.resolve("70834"))
            };
            try {
                method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
            } catch (NoSuchMethodException primary) {
                // Fall back to declared methods, walking up the class hierarchy
                Class<?> search = clazz;
                // Steps up one superclass for each NoSuchMethodException. The loop exits on the
                // first successful declared lookup.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(search, methodName, paramTypes);
                        break;
                    } catch (NoSuchMethodException ex) {
                        search = search.getSuperclass();
                    }
                }
            }

            // Lets a non-public method be invoked.
            method.setAccessible(true);
            targetMethod = method;
        }
        Object[] args = new Object[]{arg1, arg2, arg3};
        try {
            method.invoke(instance, args);
        } catch (InvocationTargetException e) {
            // Passes the target's own exception to the caller.
            throw e.getCause();
        }
    }
}
