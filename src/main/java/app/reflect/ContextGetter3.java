/*
 * Gets an Android Context from the given object by calling a no-argument method through
 * reflection, with the class and method names from StringResolver. The first call resolves the
 * class and method, opens access and caches both in static fields; later calls only invoke.
 * Exceptions from the lookup or from the target pass through rethrowUnchecked unchanged, so
 * callers can receive checked exceptions beyond the declared IllegalAccessException.
 */
package app.reflect;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ContextGetter3 {
    /**
     * Holds the class loaded by name; assigned before the method search, so it can be set while
     * cachedMethod is still null.
     */
    private static Class cachedClass;
    private static Method cachedMethod;

    public static Context getContext(final Object theLayer) throws IllegalAccessException {
        try {
            Class clazz = ContextGetter3.cachedClass;
            Method method = ContextGetter3.cachedMethod;
            // Resolution runs only while the cached method is null; once it is stored, the names
            // are never resolved again.
            if (method == null) {
                final String stringResolve = StringResolver.resolve("69867");
                final String stringResolve2 = StringResolver.resolve("69868");
                try {
                    clazz = ReflectionUtils.forName(stringResolve);
                    ContextGetter3.cachedClass = clazz;
                }
                catch (ClassNotFoundException ex) {
                    // Turns the checked ClassNotFoundException into an unchecked error that keeps
                    // its message.
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                final Class[] parameterTypes = new Class[0];
                try {
                    method = ReflectionUtils.getMethod(clazz, stringResolve2, parameterTypes);
                }
                catch (final NoSuchMethodException originalException) {
                    // Each NoSuchMethodException moves the search to the superclass, so a
                    // non-public method inherited from an ancestor is found.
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
                // Done before caching so every later call gets a Method that invoke can call even
                // if it is not public.
                method.setAccessible(true);
                ContextGetter3.cachedMethod = method;
            }
            try {
                // A null return passes through the cast as null.
                return (Context)method.invoke(theLayer, new Object[0]);
            }
            catch (InvocationTargetException ex2) {
                // Rethrows the target's own exception rather than the InvocationTargetException
                // that wraps it.
                throw ex2.getCause();
            }
        }
        catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Throws the given Throwable as is; erasure removes the cast, so checked exceptions are
        // not wrapped.
        throw (T) thrown;
    }
}
