/*
 * Calls a no-argument method that returns a boolean on the given object by reflection, with the
 * class and method names resolved through StringResolver. The first call loads the class, looks
 * the method up publicly, then falls back to a declared-method search that climbs superclasses. It
 * then stores the accessible Method so that later calls only invoke. Exceptions thrown by the
 * target are unwrapped and rethrown as they are.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BoolNoArgBridgeThree {
    private static Class targetClass;
    /**
     * Cached Method; null means the lookup has not yet succeeded, so it runs again.
     */
    private static Method targetMethod;

    public static boolean isBooleanNoArgs(Object instance) throws Throwable {
        Class clazz = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("71729");
            String methodName = StringResolver.resolve("71730");
            try {
                clazz = ReflectionUtils.forName(className);
                targetClass = clazz;
            } catch (ClassNotFoundException e) {
                // A missing target class becomes an Error that carries the same message.
                throw new NoClassDefFoundError(e.getMessage());
            }

            Class<?>[] paramTypes = new Class<?>[0];
            try {
                method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
            } catch (NoSuchMethodException primary) {
                // Fall back to declared methods, walking up the class hierarchy
                Class<?> search = clazz;
                // Each NoSuchMethodException moves one level up to the superclass. The search ends
                // at the first class where the lookup succeeds.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(search, methodName, paramTypes);
                        break;
                    } catch (NoSuchMethodException ex) {
                        search = search.getSuperclass();
                    }
                }
            }

            // Required so a non-public method found by the fallback can be invoked.
            method.setAccessible(true);
            targetMethod = method;
        }
        Object[] args = new Object[0];
        try {
            Object result = method.invoke(instance, args);
            // Unboxing to boolean throws NullPointerException if the target returns null.
            return (Boolean) result;
        } catch (InvocationTargetException e) {
            // Passes the target's own exception to the caller instead of the reflection wrapper.
            throw e.getCause();
        }
    }
}
