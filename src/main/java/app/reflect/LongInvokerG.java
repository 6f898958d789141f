/*
 * Reflectively invokes a no-argument method on the given object and returns its result as a Long.
 * StringResolver supplies the class and method names from keys, but only on the first call. After
 * the first call, a static field holds the located, accessible Method. Failures, including the
 * target's own exceptions, are rethrown unchanged and unchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class LongInvokerG {
    private static Method method;
    private static Class clazz;

    public static Long invokeLong(final Object instance) {
        try {
            Method method = LongInvokerG.method;
            // The field is read into a local first, so the rest of the call uses one consistent
            // reference even if another thread writes the field.
            if (method == null) {
                String className = "51992";

                className = StringResolver.resolve(className);
                String methodName = "51993";

                methodName = StringResolver.resolve(methodName);

                try {
                    clazz = ReflectionUtils.forName(className);
                } catch (final ClassNotFoundException ex) {
                    // Class loading failure is turned into NoClassDefFoundError, keeping the
                    // public signature free of checked exceptions.
                    throw new NoClassDefFoundError(ex.getMessage());
                }

                Class<?> tmp = clazz;

                Class<?>[] parameters = {};

                try {
                    method = ReflectionUtils.getMethod(tmp, methodName, parameters);
                } catch (NoSuchMethodException nsme) {
                    // Fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(tmp, methodName, parameters);
                            break;
                        } catch (NoSuchMethodException nse) {
                            tmp = tmp.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                LongInvokerG.method = method;
            }
            try {
                return (Long) method.invoke(instance, new Object[0]);
            } catch (final InvocationTargetException ex) {
                // Unwrapping here lets the outer catch rethrow the target's exception itself
                // rather than its wrapper.
                throw ex.getCause();
            }
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
