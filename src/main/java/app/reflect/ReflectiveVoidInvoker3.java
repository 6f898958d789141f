/*
 * Passes color as the single argument to a void method on gradientAnimation, found by reflection.
 * Class, method and parameter type names come from StringResolver, and the Method is resolved once
 * and cached in static fields. All failures, checked or not, leave through sneakyThrow, so the
 * declared exceptions are not the only ones callers can receive.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveVoidInvoker3 {
    private static Method cachedMethod;
    private static Class cachedClass;

    @SuppressWarnings("unchecked")
    public static void applyValue(Object gradientAnimation, Object color)
            throws ClassNotFoundException, IllegalAccessException {
        try {
            Method m = cachedMethod;
            Class clazz = cachedClass;

            if (m == null) {
                String className = StringResolver.resolve("41071");
                String methodName = StringResolver.resolve("41072");
                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class<?>[] paramTypes = {ReflectionUtils.forName(StringResolver.resolve("41073"))};

                try {
                    m = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // This loop climbs the hierarchy from the loaded class, one superclass per
                    // NoSuchMethodException, until a declared match is found.
                    while (true) {
                        try {
                            m = ReflectionUtils.findDeclaredMethod(clazz, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException innerEx) {
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                // setAccessible lets a non-public method be invoked. It runs before caching, so
                // stored methods are ready to call.
                m.setAccessible(true);
                cachedMethod = m;
            }

            try {
                m.invoke(gradientAnimation, color);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked under erasure, so the original throwable is rethrown unchanged.
        throw (T) thrown;
    }
}
