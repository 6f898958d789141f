/*
 * Calls a one-parameter method on target, passing arg and discarding any return value; the class,
 * method and parameter-type names come from StringResolver. The first call tries a public lookup
 * and falls back to searching declared methods up the class chain. It then makes the method
 * accessible and caches it statically. Every failure, including one thrown by the invoked method,
 * passes out unchanged through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class SingleArgVoidInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static void invokeVoidMethod(Object target, Object arg) {
        try {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            // A failure after the class loads leaves cachedMethod null, so the next call repeats
            // the lookup.
            if (method == null) {
                try {
                    clazz = ReflectionUtils.forName(StringResolver.resolve("66944"));
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // A failure to load the parameter type ends the call before any method search
                // starts.
                Class[] types = new Class[]{ReflectionUtils.forName(StringResolver.resolve("66946"))};
                try {
                    // Public lookup first; only a NoSuchMethodException starts the superclass
                    // walk.
                    method = ReflectionUtils.getMethod(clazz, StringResolver.resolve("66945"), types);
                } catch (NoSuchMethodException e) {
                    // Walk up the hierarchy until a declared method matches.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, StringResolver.resolve("66945"), types);
                            break;
                        } catch (NoSuchMethodException e1) {
                            // Moves up one class per miss; the loop leaves only when
                            // findDeclaredMethod returns.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                // Made accessible before caching, so later calls can invoke a non-public method
                // directly.
                method.setAccessible(true);
                cachedMethod = method;
            }
            Object[] args = new Object[]{arg};
            try {
                // Any return value is discarded; invoke ignores target if the method is static.
                method.invoke(target, args);
            } catch (InvocationTargetException e) {
                // Rethrows the invoked method's own exception rather than the reflection wrapper.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
