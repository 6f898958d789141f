/*
 * Invokes a no-argument method that returns a boolean on a supplied object, locating it by
 * reflection from class and method names given by StringResolver. The first call resolves the
 * class, tries ReflectionUtils.getMethod, and if that fails searches declared methods up the
 * superclass chain. The accessible result is cached, so later calls reuse it directly. The
 * target's exceptions are unwrapped from InvocationTargetException and rethrown.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BoolNoArgBridgeTwo {
    private static Class targetClass;
    /**
     * Cached Method; every call repeats the lookup until this is set.
     */
    private static Method targetMethod;

    public static boolean checkBooleanFlag(Object instance) throws Throwable {
        Class clazz = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("71727");
            String methodName = StringResolver.resolve("71728");
            try {
                clazz = ReflectionUtils.forName(className);
                targetClass = clazz;
            } catch (ClassNotFoundException e) {
                // Only the class load is converted to NoClassDefFoundError, and the message is
                // kept.
                throw new NoClassDefFoundError(e.getMessage());
            }

            Class<?>[] paramTypes = new Class<?>[0];
            try {
                method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
            } catch (NoSuchMethodException primary) {
                // Fall back to declared methods, walking up the class hierarchy
                Class<?> search = clazz;
                // Each failed declared lookup steps up one superclass. The loop exits on the first
                // success.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(search, methodName, paramTypes);
                        break;
                    } catch (NoSuchMethodException ex) {
                        search = search.getSuperclass();
                    }
                }
            }

            // Allows invoking a method that is not public.
            method.setAccessible(true);
            targetMethod = method;
        }
        Object[] args = new Object[0];
        try {
            Object result = method.invoke(instance, args);
            // A null return would throw NullPointerException when it is unboxed.
            return (Boolean) result;
        } catch (InvocationTargetException e) {
            // Callers receive the exception thrown inside the target, not the wrapper.
            throw e.getCause();
        }
    }
}
