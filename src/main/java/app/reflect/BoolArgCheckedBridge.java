/*
 * Invokes a one-argument method that returns a boolean on a given object, through a Method
 * resolved by reflection from StringResolver-supplied class, method and parameter-type names. The
 * first call does the lookup: a public lookup first, then a declared-method search up the
 * superclass chain. It then caches the accessible Method, so later calls reuse it. Failures are
 * declared as Throwable and propagate unchanged, apart from the unwrapping of
 * InvocationTargetException.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BoolArgCheckedBridge {
    private static Class targetClass;
    /**
     * Cached Method; null until a first lookup completes.
     */
    private static Method targetMethod;

    public static boolean checkBooleanWithArgChecked(Object instance, Object arg) throws Throwable {
        Class clazz = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("71050");
            String methodName = StringResolver.resolve("71051");
            try {
                clazz = ReflectionUtils.forName(className);
                targetClass = clazz;
            } catch (ClassNotFoundException e) {
                // Turns a missing target class into an Error that carries the original message.
                throw new NoClassDefFoundError(e.getMessage());
            }

            String paramTypeName = StringResolver.resolve("71052");
            Class<?> paramType = ReflectionUtils.forName(paramTypeName);
            Class<?>[] paramTypes = new Class<?>[]{paramType};
            try {
                method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
            } catch (NoSuchMethodException primary) {
                // Fall back to declared methods, walking up the class hierarchy
                Class<?> search = clazz;
                // Each miss climbs one superclass. The loop stops at the first class in the chain
                // that yields the method.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(search, methodName, paramTypes);
                        break;
                    } catch (NoSuchMethodException ex) {
                        search = search.getSuperclass();
                    }
                }
            }

            // Lets a non-public match be invoked on every later call without another check.
            method.setAccessible(true);
            targetMethod = method;
        }
        Object[] args = new Object[]{arg};
        try {
            Object result = method.invoke(instance, args);
            // Unboxing means a null return from the target raises NullPointerException.
            return (Boolean) result;
        } catch (InvocationTargetException e) {
            // The target's own exception reaches the caller in place of the reflection wrapper.
            throw e.getCause();
        }
    }
}
