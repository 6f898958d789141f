/*
 * Calls a no-argument method on a given object and returns its boolean result; the class and
 * method names come from StringResolver. The first call loads the class, finds the method, makes
 * it accessible and stores it in the static cache. Later calls go straight to the invocation.
 * Failures from loading, from lookup or from the invoked method itself leave through sneakyThrow
 * unchanged and undeclared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanMethodInvoker3 {
    /**
     * Set on first lookup along with cachedMethod; only cachedMethod decides whether the lookup
     * runs.
     */
    private static Class cachedClass;
    private static Method cachedMethod;

    public static boolean invokeBooleanMethod(Object obj) throws IllegalAccessException {
        try {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            // A failure after the class loads leaves cachedMethod null, so the next call repeats
            // the whole lookup.
            if (method == null) {
                try {
                    clazz = ReflectionUtils.forName(StringResolver.resolve("67105"));
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    // A missing class is turned into an Error, so it surfaces like a linkage
                    // failure.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] types = new Class[0];
                try {
                    method = ReflectionUtils.getMethod(clazz, StringResolver.resolve("67106"), types);
                } catch (NoSuchMethodException e) {
                    // Walk up the hierarchy until a declared method matches.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, StringResolver.resolve("67106"), types);
                            break;
                        } catch (NoSuchMethodException e1) {
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                // Made accessible before caching, so every later invoke can reach a non-public
                // method.
                method.setAccessible(true);
                cachedMethod = method;
            }
            Object[] args = new Object[0];
            try {
                // The cast and the unboxing both require the found method to return a Boolean.
                return ((Boolean) method.invoke(obj, args)).booleanValue();
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper so callers see the invoked method's own
                // exception.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            // T is inferred as RuntimeException, which satisfies the compiler; erasure makes the
            // cast do nothing at runtime, so the original throwable propagates, checked or not.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
