/*
 * Calls a no-argument method found by reflection and unboxes its result to int. On the first call
 * the class and method names are resolved through StringResolver, and the method is found with
 * getMethod or by climbing superclasses. It is then made accessible and kept in static fields;
 * later calls only invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveIntInvoker2 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static int getIntValue(Object opacityAnimation) throws IllegalAccessException {
        try {
            Method m = cachedMethod;
            Class clazz = cachedClass;

            if (m == null) {
                String className = StringResolver.resolve("41351");
                String methodName = StringResolver.resolve("41352");

                try {
                    clazz = ReflectionUtils.forName(className);
                    // cachedClass holds the loaded class, not the superclass where the method was
                    // found, because clazz is reassigned by the loop only after this store.
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // The method has zero parameters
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

            // A null result fails unboxing with NullPointerException; a non-Integer result fails
            // the cast with ClassCastException.
            try {
                // The boxed Integer result is unboxed
                return (int) m.invoke(opacityAnimation);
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
        // Erasure makes this cast unchecked, so any Throwable is thrown as is.
        throw (T) thrown;
    }
}
