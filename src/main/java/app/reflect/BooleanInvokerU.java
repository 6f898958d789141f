/*
 * Reflectively calls a no-argument method on the given object and returns its value as a Boolean.
 * On the first use, the class and method names are resolved from keys through StringResolver. The
 * method is then located, made accessible and cached in a static field. Every later call only
 * performs the invocation, and errors reach the caller unwrapped and undeclared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanInvokerU {
    private static Method method;
    /**
     * Holds the loaded class; it is only read during the lookup, where the superclass walk starts
     * from it.
     */
    private static Class clazz;

    public static Boolean invokeBoolean(final Object instance) {
        try {
            Method method = BooleanInvokerU.method;
            if (method == null) {
                String className = "52245";

                className = StringResolver.resolve(className);
                String methodName = "52246";

                methodName = StringResolver.resolve(methodName);

                try {
                    clazz = ReflectionUtils.forName(className);
                } catch (final ClassNotFoundException ex) {
                    // Converting to an unchecked error keeps the loading failure from needing a
                    // throws clause on the public method.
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
                BooleanInvokerU.method = method;
            }
            try {
                // The instance must be of the declaring class or a subclass, or invoke throws
                // IllegalArgumentException. A null instance gives NullPointerException unless the
                // method is static.
                return (Boolean) method.invoke(instance, new Object[0]);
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
