/*
 * Obtains an Integer from the given object by reflectively invoking a parameterless instance
 * method named by StringResolver on a class StringResolver also names. The first call loads the
 * class, finds the method, first through getMethod and then by walking declared methods up the
 * hierarchy, makes it accessible and caches it in a static field. Afterwards only the invoke runs.
 * All failures pass to the caller unchanged through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntegerProbeBridge {
    private static Class<?> cachedClass;
    private static Method cachedMethod;

    public static Integer callIntegerProbe(Object target) {
        try {
            Class<?> clazz = cachedClass;
            Method method = cachedMethod;
            Object result;

            // Until a lookup succeeds cachedMethod stays null, so a failed attempt is retried on
            // the next call.
            if (method == null) {
                String cls = StringResolver.resolve("50755");
                String mtd = StringResolver.resolve("50756");

                try {
                    clazz = ReflectionUtils.forName(cls);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class<?>[] params = new Class<?>[0];
                try {
                    method = ReflectionUtils.getMethod(clazz, mtd, params);
                } catch (NoSuchMethodException ex) {
                    // Fall back to declared methods up the class hierarchy
                    Class<?> currentClass = clazz;
                    // After each failed findDeclaredMethod the search moves to the superclass,
                    // stopping at the first class that has the method.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(currentClass, mtd, params);
                            break;
                        } catch (NoSuchMethodException ignore) {
                            currentClass = currentClass.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod = method;
            }

            Object[] args = new Object[0];
            try {
                // The Method runs on target with no arguments; exceptions it throws are unwrapped
                // below so the caller sees the original.
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // The cast returns the Integer that invoke boxed; a null result stays null.
            return (Integer) result;
        } catch (Throwable thrown) {
            // The outer throw never runs, since rethrow throws first; it only tells the compiler
            // this path ends.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
