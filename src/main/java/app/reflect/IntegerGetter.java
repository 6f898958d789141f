/*
 * Reads an int from the given object by calling a no-argument method through reflection, with the
 * class and method names from StringResolver. The first call loads the class, finds and opens the
 * method and caches it in the static fields; every later call reuses it. Any Throwable, checked or
 * not, reaches the caller unchanged through rethrowUnchecked despite the empty throws clause.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntegerGetter {
    private static Class cachedClass;
    /**
     * A non-null value here is the only test that skips the lookup, so it is written last, after
     * access is granted.
     */
    private static Method cachedMethod;

    public static int getIntValue(final Object theLayer) {
        try {
            Class clazz = IntegerGetter.cachedClass;
            Method method = IntegerGetter.cachedMethod;
            if (method == null) {
                final String stringResolve = StringResolver.resolve("70096");
                final String stringResolve2 = StringResolver.resolve("70097");
                try {
                    clazz = ReflectionUtils.forName(stringResolve);
                    IntegerGetter.cachedClass = clazz;
                }
                catch (ClassNotFoundException ex) {
                    // Wraps the checked ClassNotFoundException in an unchecked error with the same
                    // message.
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                final Class[] parameterTypes = new Class[0];
                try {
                    method = ReflectionUtils.getMethod(clazz, stringResolve2, parameterTypes);
                }
                catch (final NoSuchMethodException originalException) {
                    // If the public lookup fails, repeats the declared-method search up the
                    // superclass chain until it finds one.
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
                // The declared-method search can return a non-public method, which invoke would
                // otherwise refuse.
                method.setAccessible(true);
                IntegerGetter.cachedMethod = method;
            }
            try {
                // The returned Integer is unboxed; a null return therefore throws
                // NullPointerException.
                return (int)method.invoke(theLayer, new Object[0]);
            }
            catch (InvocationTargetException ex2) {
                // Lets the caller see the exception raised inside the target method.
                throw ex2.getCause();
            }
        }
        catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // No cast is checked after erasure, so the Throwable leaves unchanged and undeclared.
        throw (T) thrown;
    }
}
