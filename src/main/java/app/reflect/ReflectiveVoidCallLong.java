/*
 * Calls, by reflection, a method that takes a primitive long and one other parameter on the given
 * target, and discards any return value. The class, method name and second parameter type come
 * from StringResolver keys on the first call. The Method is then found, made accessible and cached
 * in static fields.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveVoidCallLong {
    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * The wrapper takes (target, length, context), while the reflected method is called with
     * (length, context) in that order.
     */
    public static void dispatchLong(Object target, long length, Object context) {
        try {
            Class cls = cachedClass;
            Method method = cachedMethod;

            if (method == null) {
                String className = StringResolver.resolve("52208");
                String methodName = StringResolver.resolve("52209");

                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // The signature must match exactly: primitive long first, then the type loaded by
                // name.
                Class<?>[] parameterTypes = new Class<?>[] {
                        long.class,
                        ReflectionUtils.forName(StringResolver.resolve("52210"))
                };

                try {
                    method = ReflectionUtils.getMethod(cls, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // If no public method matches, each class up the chain is checked for a
                    // declared one, including non-public methods.
                    Class<?> search = cls;
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(search, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException ignored) {
                            search = search.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod = method;
            }

            // Long.valueOf boxes length, and Method.invoke unboxes it back to primitive long.
            Object[] args = {
                    Long.valueOf(length),
                    context
            };

            try {
                // The return value, if any, is ignored.
                method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            // Every throwable, including the unwrapped cause, leaves unchanged through rethrow.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the original object, so checked exceptions pass without a throws
        // clause.
        throw (T) thrown;
    }
}
