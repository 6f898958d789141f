/*
 * Calls a no-argument method on target and returns its result as a String; the class and method
 * names come from StringResolver. The first call loads the class and tries a public lookup,
 * falling back to a declared-method search up the class chain. It then makes the method accessible
 * and caches it statically. Failures from any step reach the caller unchanged through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class StringMethodInvoker2 {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static String invokeStringMethod(Object target) {
        try {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            // A failure after the class loads leaves cachedMethod null, so the next call retries
            // the whole lookup.
            if (method == null) {
                try {
                    clazz = ReflectionUtils.forName(StringResolver.resolve("67150"));
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] types = new Class[0];
                try {
                    // Public lookup first; only a NoSuchMethodException here starts the superclass
                    // walk.
                    method = ReflectionUtils.getMethod(clazz, StringResolver.resolve("67151"), types);
                } catch (NoSuchMethodException e) {
                    // Walk up the hierarchy until a declared method matches.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, StringResolver.resolve("67151"), types);
                            break;
                        } catch (NoSuchMethodException e1) {
                            // Each miss climbs one level; the loop exits only when
                            // findDeclaredMethod returns.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                // Made accessible before caching, so every later call can reach a non-public
                // method.
                method.setAccessible(true);
                cachedMethod = method;
            }
            Object[] args = new Object[0];
            try {
                // A null return is passed through as null; any non-String result throws
                // ClassCastException.
                return (String) method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            // T is inferred as RuntimeException, so checked exceptions escape undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
