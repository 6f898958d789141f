/*
 * Returns a float from a no-argument method of the given object, located by reflection. The class
 * and method names come from StringResolver, and the resolved Method is cached in static fields
 * after the first call. Every error, checked or not, escapes through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveFloatInvoker2 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static float getFloatValue(Object animation) throws IllegalAccessException {
        try {
            Method m = cachedMethod;
            Class clazz = cachedClass;

            // cachedClass may be stored even when the later method search fails, but cachedMethod
            // then stays null, so the next call repeats the whole lookup.
            if (m == null) {
                String className = StringResolver.resolve("38188");
                String methodName = StringResolver.resolve("38189");

                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // The method has zero parameters
                Class<?>[] paramTypes = {};

                try {
                    m = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // The loop ends only when a declared method with no parameters matches,
                    // checking the loaded class first and then each superclass.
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
                // The boxed Float result is unboxed
                return (float) m.invoke(animation);
            } catch (InvocationTargetException e) {
                // Rethrowing the cause lets the outer catch pass on the method's original
                // exception.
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
