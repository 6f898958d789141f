/*
 * Calls a method that takes one primitive int on the given object by reflection, discarding any
 * result, with the class and method names from StringResolver. The Method is found once, by name
 * and an int parameter, made accessible and cached in a static field. Thrown exceptions, including
 * checked ones, reach the caller unchanged through rethrowUnchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntArgInvoker4 {
    private static Class cachedClass;
    /**
     * Non-null only after a full lookup; the lookup is retried on each call until it succeeds.
     */
    private static Method cachedMethod;

    public static void invokeWithInt(final Object theLayer, final int n) throws IllegalAccessException {
        try {
            Class clazz = IntArgInvoker4.cachedClass;
            Method method = IntArgInvoker4.cachedMethod;
            if (method == null) {
                final String stringResolve = StringResolver.resolve("69605");
                final String stringResolve2 = StringResolver.resolve("69606");
                try {
                    clazz = ReflectionUtils.forName(stringResolve);
                    IntArgInvoker4.cachedClass = clazz;
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // Integer.TYPE is the primitive int class, so only a method declared with an int
                // parameter matches, not one taking Integer.
                final Class[] parameterTypes = { Integer.TYPE };
                try {
                    method = ReflectionUtils.getMethod(clazz, stringResolve2, parameterTypes);
                }
                catch (final NoSuchMethodException originalException) {
                    // After the public lookup fails, searches declared methods on the class and
                    // then on each superclass in turn until one matches.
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
                // Required for a non-public match from the declared-method search, which would
                // otherwise be rejected by invoke.
                method.setAccessible(true);
                IntArgInvoker4.cachedMethod = method;
            }
            try {
                // n is boxed to Integer for the varargs call and reflection unboxes it back to int
                // for the target's parameter; any return value is discarded.
                method.invoke(theLayer, n);
            }
            catch (InvocationTargetException ex2) {
                // Exposes the target method's own exception instead of the reflective wrapper.
                throw ex2.getCause();
            }
        }
        catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure leaves no run-time cast, so the Throwable is thrown as it is, checked or not.
        throw (T) thrown;
    }
}
