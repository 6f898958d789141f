/*
 * Invokes a void method with four arguments on the holder object through reflection. The names of
 * the class, the method and three of its parameter types come from StringResolver; the second
 * parameter is the primitive int. The Method is resolved once, cached in static fields and reused,
 * and every failure leaves through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveIndexedVoidInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * Checked exceptions reach callers unchecked via sneakyThrow, so a ClassNotFoundException from
     * a parameter lookup arrives as thrown. The throws clause lets callers write a catch for it.
     */
    public static void applyWithIndex(Object holder, Object matrix, int index, Object y, Object p) throws ClassNotFoundException, IllegalAccessException {
        try {
            Class clazz = cachedClass;
            Method m = cachedMethod;

            if (m == null) {
                String className = StringResolver.resolve("37959");
                String methodName = StringResolver.resolve("37960");

                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Parameter types: looked-up type, int, looked-up type, looked-up type
                Class<?>[] paramTypes = {
                        ReflectionUtils.forName(StringResolver.resolve("37961")),
                        int.class,
                        ReflectionUtils.forName(StringResolver.resolve("37962")),
                        ReflectionUtils.forName(StringResolver.resolve("37963"))
                };

                // paramTypes must list the method's declared parameters in order: looked-up type,
                // int, then two looked-up types.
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
                // index is autoboxed to Integer and unwrapped back to int by reflection, matching
                // int.class in paramTypes.
                m.invoke(holder, matrix, index, y, p);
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
        // Erasure turns this into an unchecked cast, so the throwable passes through unchanged.
        throw (T) thrown;
    }
}
