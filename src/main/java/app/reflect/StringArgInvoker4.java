/*
 * Calls a one-argument method on one object, passing the other, and returns its String result; the
 * class, method and parameter type names come from StringResolver. The first call resolves all
 * three, opens access to the method and caches it; later calls only invoke. Failures, checked or
 * not, escape unchanged through rethrowUnchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class StringArgInvoker4 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static String getStringWithArg(final Object o, final Object o2) {
        try {
            Class clazz = StringArgInvoker4.cachedClass;
            Method method = StringArgInvoker4.cachedMethod;
            // Lookup runs only while no Method is cached, so a failed attempt is retried in full
            // on the next call.
            if (method == null) {
                final String stringResolve = StringResolver.resolve("69920");
                final String stringResolve2 = StringResolver.resolve("69921");
                try {
                    clazz = ReflectionUtils.forName(stringResolve);
                    StringArgInvoker4.cachedClass = clazz;
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // The parameter type is loaded by name too; a ClassNotFoundException here reaches
                // the outer catch and is rethrown as is.
                final Class[] parameterTypes = { ReflectionUtils.forName(StringResolver.resolve("69922")) };
                try {
                    method = ReflectionUtils.getMethod(clazz, stringResolve2, parameterTypes);
                }
                catch (final NoSuchMethodException originalException) {
                    // Each NoSuchMethodException moves the declared-method search one level up the
                    // superclass chain.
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
                // Needed because the declared-method search may return a non-public method that
                // invoke would reject.
                method.setAccessible(true);
                StringArgInvoker4.cachedMethod = method;
            }
            try {
                // o is the receiver and o2 the single argument; a null return passes through the
                // cast as null.
                return (String)method.invoke(o, o2);
            }
            catch (InvocationTargetException ex2) {
                // Replaces the reflective wrapper with the target's own exception.
                throw ex2.getCause();
            }
        }
        catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so any Throwable leaves undeclared.
        throw (T) thrown;
    }
}
