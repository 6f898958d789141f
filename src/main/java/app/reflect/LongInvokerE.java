/*
 * Returns, as a Long, the value of a no-argument method called on the given object by reflection.
 * The class and method names are resolved once from keys through StringResolver. The method is
 * looked up publicly first, then among declared methods up the superclass chain, made accessible
 * and cached in a static field. Exceptions from the call are unwrapped and rethrown undeclared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class LongInvokerE {
    private static Method method;
    /**
     * Set during the first lookup; afterward the class is not read again, because the cached
     * Method is enough.
     */
    private static Class clazz;

    public static Long invokeLong(final Object instance) {
        try {
            Method method = LongInvokerE.method;
            if (method == null) {
                String className = "51962";

                className = StringResolver.resolve(className);
                String methodName = "51963";

                methodName = StringResolver.resolve(methodName);

                try {
                    clazz = ReflectionUtils.forName(className);
                } catch (final ClassNotFoundException ex) {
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
                            // The loop exits through this break once a declaring class in the
                            // chain has the method.
                            method = ReflectionUtils.findDeclaredMethod(tmp, methodName, parameters);
                            break;
                        } catch (NoSuchMethodException nse) {
                            tmp = tmp.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                LongInvokerE.method = method;
            }
            try {
                // A primitive long return arrives boxed, so the cast to Long succeeds; a null
                // return from a Long-typed method passes through as null.
                return (Long) method.invoke(instance, new Object[0]);
            } catch (final InvocationTargetException ex) {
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
