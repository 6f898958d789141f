/*
 * Calls a no-argument method on the given object by reflection and discards any result, with the
 * class and method names from StringResolver. The first call finds the class and method, grants
 * access and caches them in static fields; later calls only invoke. The signature declares no
 * exceptions, yet any Throwable, checked or not, reaches the caller through rethrowUnchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidInvokerChecked {
    private static Class cachedClass;
    /**
     * Null until resolution finishes; the lookup runs again on each call until then.
     */
    private static Method cachedMethod;

    public static void invokeVoidChecked(final Object theLayer) {
        try {
            Class clazz = VoidInvokerChecked.cachedClass;
            Method method = VoidInvokerChecked.cachedMethod;
            if (method == null) {
                final String stringResolve = StringResolver.resolve("70010");
                final String stringResolve2 = StringResolver.resolve("70011");
                try {
                    clazz = ReflectionUtils.forName(stringResolve);
                    // Set before the method search, so a failed search still leaves the class
                    // cached.
                    VoidInvokerChecked.cachedClass = clazz;
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                final Class[] parameterTypes = new Class[0];
                try {
                    method = ReflectionUtils.getMethod(clazz, stringResolve2, parameterTypes);
                }
                catch (final NoSuchMethodException originalException) {
                    // Each NoSuchMethodException moves the declared-method search one superclass
                    // up.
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
                // The declared-method search may return a non-public method, which invoke would
                // otherwise refuse with IllegalAccessException.
                method.setAccessible(true);
                VoidInvokerChecked.cachedMethod = method;
            }
            try {
                // Any return value of the target is discarded.
                method.invoke(theLayer, new Object[0]);
            }
            catch (InvocationTargetException ex2) {
                // Rethrows the target's own exception instead of InvocationTargetException.
                throw ex2.getCause();
            }
        }
        catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure removes the cast, so the Throwable is thrown as is, checked exceptions included.
        throw (T) thrown;
    }
}
