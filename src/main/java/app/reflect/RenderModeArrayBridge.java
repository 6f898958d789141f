/*
 * Returns an int array by calling a one-parameter method found through reflection. The class,
 * method and parameter-type names come from StringResolver. The caller's object is passed as the
 * argument, not used as the receiver. The first call resolves the names, tries a public lookup,
 * falls back to a declared search up the superclass chain, and caches both the class and the
 * accessible Method. Later calls reuse both from the static fields.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class RenderModeArrayBridge {
    /**
     * Read back on later calls because the invocation below uses the class itself as the receiver.
     */
    private static Class targetClass;
    private static Method targetMethod;

    public static int[] getRenderModes(Object instance) throws Throwable {
        Class clazz = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("70752");
            String methodName = StringResolver.resolve("70753");
            try {
                clazz = ReflectionUtils.forName(className);
                targetClass = clazz;
            } catch (ClassNotFoundException e) {
                // Only the class load becomes an Error; a missing parameter type still throws
                // ClassNotFoundException.
                throw new NoClassDefFoundError(e.getMessage());
            }

            String paramTypeName = StringResolver.resolve("70754");
            Class<?> paramType = ReflectionUtils.forName(paramTypeName);
            Class<?>[] paramTypes = new Class<?>[]{paramType};
            try {
                method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
            } catch (NoSuchMethodException primary) {
                // Fall back to declared methods, walking up the class hierarchy
                Class<?> search = clazz;
                // Each NoSuchMethodException moves the search one superclass higher. The loop
                // stops at the first class where the lookup succeeds.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(search, methodName, paramTypes);
                        break;
                    } catch (NoSuchMethodException ex) {
                        search = search.getSuperclass();
                    }
                }
            }

            method.setAccessible(true);
            targetMethod = method;
        }
        Object[] args = new Object[]{instance};
        try {
            // The Class object stands in as the receiver. Reflection ignores the receiver when the
            // method is static, so the call relies on the target being static.
            Object result = method.invoke(clazz, args);
            return (int[]) result;
        } catch (InvocationTargetException e) {
            // Unwraps the target's own exception for the caller.
            throw e.getCause();
        }
    }
}
