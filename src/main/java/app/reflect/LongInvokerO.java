/*
 * Calls a no-argument method by reflection on the given object and returns its result as a Long.
 * On the first call, it resolves the class and method names from keys via StringResolver and loads
 * the class. It finds the method publicly or through declared methods up the hierarchy, then
 * caches it accessible in a static field. Later calls go straight to invoke, and errors surface
 * unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class LongInvokerO {
    private static Method method;
    private static Class clazz;

    public static Long invokeLong(final Object instance) {
        try {
            Method method = LongInvokerO.method;
            if (method == null) {
                String className = "52126";

                className = StringResolver.resolve(className);
                String methodName = "52127";

                methodName = StringResolver.resolve(methodName);

                try {
                    clazz = ReflectionUtils.forName(className);
                } catch (final ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }

                Class<?> tmp = clazz;

                // No parameter types are given, so an overload taking arguments is never matched.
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
                // Accessibility is granted once here and carried by the cached Method, so later
                // invocations need no further setup.
                method.setAccessible(true);
                LongInvokerO.method = method;
            }
            try {
                return (Long) method.invoke(instance, new Object[0]);
            } catch (final InvocationTargetException ex) {
                throw ex.getCause();
            }
        } catch (final Throwable thrown) {
            // Every throwable, checked or not, leaves through rethrow, which is why the method
            // declares no throws clause.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
