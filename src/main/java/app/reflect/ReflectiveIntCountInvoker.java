/*
 * Reads an int from a no-argument method of the given object via reflection. On the first call it
 * resolves the class and method names through StringResolver and caches the accessible Method in
 * static fields. Exceptions from the target method reach the caller unchanged and undeclared
 * through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveIntCountInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static int readInt(Object layerOpacityAnimation) throws IllegalAccessException {
        try {
            Method m = cachedMethod;
            Class clazz = cachedClass;

            // Only cachedMethod decides whether lookup runs. It is written after setAccessible, so
            // a non-null value is ready to invoke.
            if (m == null) {
                String className = StringResolver.resolve("41396");
                String methodName = StringResolver.resolve("41397");

                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // An empty array selects the overload with no parameters.
                Class<?>[] paramTypes = {};

                try {
                    m = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    while (true) {
                        try {
                            m = ReflectionUtils.findDeclaredMethod(clazz, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException innerEx) {
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                m.setAccessible(true);
                cachedMethod = m;
            }

            try {
                // The boxed Integer result is unboxed
                return (int) m.invoke(layerOpacityAnimation);
            } catch (InvocationTargetException e) {
                // Unwrapping here means callers see, for example, the target's own
                // IllegalStateException rather than InvocationTargetException.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
