/*
 * Invokes a no-argument method, found by reflection on a class named by a resolved string, on the
 * given object and ignores any result. The first call resolves the names, tries a public lookup,
 * then declared methods up the superclass chain, and caches class and method in static fields.
 * Every throwable, including the target's own, escapes through rethrow although invoke declares
 * none.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Invokes a method without arguments, ignoring its result.
 */
public class VoidNoArgInvoker23 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static void invoke(final Object thiz) {
        try {
            final Class cls;
            final Method met;
            // Both fields have to be set to skip lookup; since cachedClass is stored first, a
            // failed method search leaves cachedMethod null and the next call redoes the lookup.
            if (cachedClass == null || cachedMethod == null) {
                final String str1 = StringResolver.resolve("59909");
                final String str2 = StringResolver.resolve("59910");
                try {
                    cls = cachedClass = ReflectionUtils.forName(str1);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                final Class[] params = new Class[0];
                Method tmet = null;
                try {
                    tmet = ReflectionUtils.getMethod(cls, str2, params);
                } catch (NoSuchMethodException e) {
                    // fall back to declared methods, walking up the class hierarchy
                    Class tcls = cls;
                    // Walks from the resolved class upward until one class yields a declared
                    // match, then breaks.
                    do {
                        try {
                            tmet = ReflectionUtils.findDeclaredMethod(tcls, str2, params);
                            break;
                        } catch (NoSuchMethodException e2) {
                            tcls = tcls.getSuperclass();
                        }
                    } while (true);
                }
                met = tmet;
                // Required so invoke can call the method when it is not public.
                met.setAccessible(true);
                cachedMethod = met;
            } else {
                cls = cachedClass;
                met = cachedMethod;
            }
            try {
                Object[] args = new Object[0];
                // Any value the method returns is discarded.
                met.invoke(thiz, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            // Every Throwable, checked or not, goes out through rethrow unchanged.
            throw rethrow(undeclared);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to an erased T does no runtime check, which is how a checked exception leaves a
        // method that doesn't declare it.
        throw (T) thrown;
    }
}
