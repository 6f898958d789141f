/*
 * Calls a no-argument void method on the given object by reflection. The class and method names
 * come from StringResolver keys. The first call loads the class, tries a public lookup, and on
 * NoSuchMethodException searches declared methods up the superclass chain. It then makes the
 * result accessible and caches it. Later calls only invoke it, and the target's own exceptions are
 * unwrapped before they are rethrown.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidNoArgBridge {
    private static Class targetClass;
    /**
     * Cached Method; null means the lookup is still pending, so it runs again.
     */
    private static Method targetMethod;

    public static void invokeVoidNoArgs(Object instance) throws Throwable {
        Class clazz = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("71154");
            String methodName = StringResolver.resolve("71155");
            try {
                clazz = ReflectionUtils.forName(className);
                targetClass = clazz;
            } catch (ClassNotFoundException e) {
                // Only the class load is converted into NoClassDefFoundError.
                throw new NoClassDefFoundError(e.getMessage());
            }

            Class<?>[] paramTypes = new Class<?>[0];
            try {
                method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
            } catch (NoSuchMethodException primary) {
                // Fall back to declared methods, walking up the class hierarchy
                Class<?> search = clazz;
                // Each miss moves one level up the hierarchy. The search ends at the first class
                // where the lookup succeeds.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(search, methodName, paramTypes);
                        break;
                    } catch (NoSuchMethodException ex) {
                        search = search.getSuperclass();
                    }
                }
            }

            // Required for invoking a non-public method.
            method.setAccessible(true);
            targetMethod = method;
        }
        Object[] args = new Object[0];
        try {
            // Any return value is ignored.
            method.invoke(instance, args);
        } catch (InvocationTargetException e) {
            // Rethrows the exception thrown by the invoked method itself.
            throw e.getCause();
        }
    }
}
