/*
 * Calls a two-parameter method on obj, passing obj2 and obj3 and discarding any return value; the
 * class, method and parameter-type names come from StringResolver. The first call tries a public
 * lookup and falls back to searching declared methods up the class chain. It then makes the method
 * accessible and caches it statically. Failures from lookup or from the invoked method pass out
 * unchanged through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TwoArgVoidInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static void invokeVoidMethodWithTwoArgs(Object obj, Object obj2, Object obj3) {
        try {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            // A failure after the class loads leaves cachedMethod null, so the next call repeats
            // the lookup.
            if (method == null) {
                try {
                    clazz = ReflectionUtils.forName(StringResolver.resolve("67191"));
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // The order of the parameter types must match the order of obj2 and obj3 in the
                // argument array below. Failing to load either type ends the call before any
                // method search.
                Class[] types = new Class[]{ReflectionUtils.forName(StringResolver.resolve("67193")), ReflectionUtils.forName(StringResolver.resolve("67194"))};
                try {
                    // Public lookup first; only a NoSuchMethodException sends the search into the
                    // superclass walk.
                    method = ReflectionUtils.getMethod(clazz, StringResolver.resolve("67192"), types);
                } catch (NoSuchMethodException e) {
                    // Walk up the hierarchy until a declared method matches.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, StringResolver.resolve("67192"), types);
                            break;
                        } catch (NoSuchMethodException e1) {
                            // Climbs one class per miss; the loop leaves only when
                            // findDeclaredMethod returns.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                cachedMethod = method;
            }
            // obj is the receiver, not an argument; obj2 and obj3 are the two arguments in order.
            Object[] args = {obj2, obj3};
            try {
                method.invoke(obj, args);
            } catch (InvocationTargetException e) {
                // Rethrows the invoked method's own exception instead of the reflection wrapper.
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
