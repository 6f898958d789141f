/*
 * Calls a one-argument void method on a given object through reflection. The class, method and
 * parameter-type names are resolved from StringResolver keys. The first call loads the class and
 * parameter type and tries ReflectionUtils.getMethod. If that throws NoSuchMethodException, it
 * searches declared methods up the superclass chain, then caches the accessible Method. Later
 * calls just invoke it with the supplied argument, and exceptions from the target are unwrapped
 * before they are rethrown.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidArgBridge2 {
    private static Class targetClass;
    /**
     * Cached Method; null until a lookup completes, so any failure is retried on the next call.
     */
    private static Method targetMethod;

    public static void invokeVoidWithArg(Object instance, Object arg) throws Throwable {
        Class clazz = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("70684");
            String methodName = StringResolver.resolve("70685");
            try {
                clazz = ReflectionUtils.forName(className);
                targetClass = clazz;
            } catch (ClassNotFoundException e) {
                // Only the target class load is mapped to NoClassDefFoundError.
                throw new NoClassDefFoundError(e.getMessage());
            }

            String paramTypeName = StringResolver.resolve("70686");
            Class<?> paramType = ReflectionUtils.forName(paramTypeName);
            Class<?>[] paramTypes = new Class<?>[]{paramType};
            try {
                method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
            } catch (NoSuchMethodException primary) {
                // Fall back to declared methods, walking up the class hierarchy
                Class<?> search = clazz;
                // Each miss steps up one superclass. The loop ends on the first successful
                // declared lookup.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(search, methodName, paramTypes);
                        break;
                    } catch (NoSuchMethodException ex) {
                        search = search.getSuperclass();
                    }
                }
            }

            // Needed to invoke a non-public method found by the fallback.
            method.setAccessible(true);
            targetMethod = method;
        }
        Object[] args = new Object[]{arg};
        try {
            // Any return value is discarded.
            method.invoke(instance, args);
        } catch (InvocationTargetException e) {
            // Rethrows the exception raised inside the target.
            throw e.getCause();
        }
    }
}
