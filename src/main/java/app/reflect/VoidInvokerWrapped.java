/*
 * Calls a no-argument method on the given object by reflection and discards any result, with the
 * class and method names from StringResolver. The first call resolves the class and method, opens
 * access and keeps both in static fields; later calls reuse the cached Method. Exceptions from the
 * lookup or the target reach the caller unchanged through rethrowUnchecked, not only the declared
 * IllegalAccessException.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidInvokerWrapped {
    private static Class cachedClass;
    /**
     * Assigned only after setAccessible, so a cached Method can always be invoked at once.
     */
    private static Method cachedMethod;

    public static void invokeVoidWrapped(final Object theLayer) throws IllegalAccessException {
        try {
            Class clazz = VoidInvokerWrapped.cachedClass;
            Method method = VoidInvokerWrapped.cachedMethod;
            if (method == null) {
                final String stringResolve = StringResolver.resolve("69698");
                final String stringResolve2 = StringResolver.resolve("69699");
                try {
                    clazz = ReflectionUtils.forName(stringResolve);
                    VoidInvokerWrapped.cachedClass = clazz;
                }
                catch (ClassNotFoundException ex) {
                    // Wraps the checked ClassNotFoundException in an unchecked error that keeps
                    // the message.
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                final Class[] parameterTypes = new Class[0];
                try {
                    method = ReflectionUtils.getMethod(clazz, stringResolve2, parameterTypes);
                }
                catch (final NoSuchMethodException originalException) {
                    // If the public lookup fails, repeats the declared-method search up the
                    // superclass chain until one matches.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, stringResolve2, parameterTypes);
                        }
                        catch (NoSuchMethodException t) {
                            clazz = clazz.getSuperclass();
                            continue;
                        }
                        break;
                    }
                }
                // Needed for non-public matches from the declared-method search, which invoke
                // would otherwise reject.
                method.setAccessible(true);
                VoidInvokerWrapped.cachedMethod = method;
            }
            try {
                // Invoked with no arguments; any return value is ignored.
                method.invoke(theLayer, new Object[0]);
            }
            catch (InvocationTargetException ex2) {
                // Surfaces the exception thrown inside the target method rather than its
                // reflective wrapper.
                throw ex2.getCause();
            }
        }
        catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // With T erased, the cast does nothing at run time and any Throwable leaves undeclared.
        throw (T) thrown;
    }
}
