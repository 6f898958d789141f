/*
 * Invokes a no-argument method that returns a boolean on the supplied object, using reflection.
 * The class name and method name come from StringResolver keys. The first call resolves the class,
 * tries ReflectionUtils.getMethod, and on NoSuchMethodException searches declared methods from
 * that class upward. It then caches the accessible Method in a static field. Later calls skip the
 * lookup and only invoke, and the invoked method's own exception is unwrapped and rethrown.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BoolNoArgBridgeOne {
    private static Class targetClass;
    /**
     * Cached Method; while it is null, every call redoes the lookup.
     */
    private static Method targetMethod;

    public static boolean invokeBooleanNoArgs(Object instance) throws Throwable {
        Class clazz = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("71725");
            String methodName = StringResolver.resolve("71726");
            try {
                clazz = ReflectionUtils.forName(className);
                targetClass = clazz;
            } catch (ClassNotFoundException e) {
                // Only the class load is mapped to NoClassDefFoundError, keeping the original
                // message.
                throw new NoClassDefFoundError(e.getMessage());
            }

            Class<?>[] paramTypes = new Class<?>[0];
            try {
                method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
            } catch (NoSuchMethodException primary) {
                // Fall back to declared methods, walking up the class hierarchy
                Class<?> search = clazz;
                // Climbs the superclass chain one level per NoSuchMethodException until a declared
                // match is found.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(search, methodName, paramTypes);
                        break;
                    } catch (NoSuchMethodException ex) {
                        search = search.getSuperclass();
                    }
                }
            }

            // Lets a non-public method be called.
            method.setAccessible(true);
            targetMethod = method;
        }
        Object[] args = new Object[0];
        try {
            Object result = method.invoke(instance, args);
            // A null return value would fail with NullPointerException when it is unboxed to
            // boolean.
            return (Boolean) result;
        } catch (InvocationTargetException e) {
            // Unwrapping lets callers see the target's own exception.
            throw e.getCause();
        }
    }
}
