/*
 * Invokes a no-argument method on the given object by reflection and returns its long result.
 * Class and method names come from StringResolver, and the Method is cached in static fields after
 * the first lookup. The method declares no exceptions; every failure, checked ones included, is
 * rethrown through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveLongInvoker {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static long getLongValue(Object baseKeyframeAnimation) {
        try {
            Method m = cachedMethod;
            Class clazz = cachedClass;
            if (m == null) {
                String className = StringResolver.resolve("41170");
                String methodName = StringResolver.resolve("41171");
                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    // Turning the checked ClassNotFoundException into NoClassDefFoundError keeps
                    // the failure unchecked.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class<?>[] paramTypes = {};
                try {
                    m = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // When getMethod fails, the loop tries declared methods on the loaded class
                    // and then on each superclass in turn, stopping at the first match.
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
                // A null or non-Long result fails the unboxing cast.
                return (long) m.invoke(baseKeyframeAnimation);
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
        throw (T) thrown;
    }
}
