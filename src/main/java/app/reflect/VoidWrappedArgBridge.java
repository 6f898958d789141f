/*
 * Calls a one-argument void method on a given object through reflection. The class, method and
 * parameter-type names are resolved from StringResolver. The first call tries a public lookup,
 * falls back to a declared search up the superclass chain, and caches the accessible Method. Later
 * calls only invoke it. All failures, checked ones included, are caught and rethrown unchanged
 * through sneakyThrow, so the method declares no exceptions.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidWrappedArgBridge {
    private static Class targetClass;
    /**
     * Cached Method; null until the first complete lookup, so partial failures are retried.
     */
    private static Method targetMethod;

    public static void invokeVoidWithWrappedArg(Object instance, Object wrappedArg) {
        try {
            Class clazz = targetClass;
            Method method = targetMethod;
            if (method == null) {
                String className = StringResolver.resolve("70952");
                String methodName = StringResolver.resolve("70953");
                try {
                    clazz = ReflectionUtils.forName(className);
                    targetClass = clazz;
                } catch (ClassNotFoundException e) {
                    // Converts only a missing target class into an Error; other lookup failures
                    // keep their own types.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                String paramTypeName = StringResolver.resolve("70954");
                Class<?> paramType = ReflectionUtils.forName(paramTypeName);
                Class<?>[] paramTypes = new Class<?>[]{paramType};
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException primary) {
                    // Fall back to declared methods, walking up the class hierarchy
                    Class<?> search = clazz;
                    // Each NoSuchMethodException moves one superclass up. The loop ends at the
                    // first class where the lookup succeeds.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(search, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ex) {
                            search = search.getSuperclass();
                        }
                    }
                }

                // Allows invoking a non-public method found by the fallback search.
                method.setAccessible(true);
                targetMethod = method;
            }
            Object[] args = new Object[]{wrappedArg};
            try {
                // The return value, if any, is discarded.
                method.invoke(instance, args);
            } catch (InvocationTargetException e) {
                // Unwraps the target's exception so that sneakyThrow rethrows that exception
                // instead of the reflection wrapper.
                throw e.getCause();
            }
        } catch (Throwable t) {
            // This is the only exit for errors, so callers can receive checked exceptions that the
            // method does not declare.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // Generic erasure removes the cast, so the throwable leaves unchanged. The return type
        // exists only to let callers write "throw sneakyThrow(t)".
        throw (T) t;
    }
}
