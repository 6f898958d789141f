/*
 * Calls a no-argument method, found by reflection on the given object, and ignores its result. The
 * class and method names are resolved on the first call and the method is found by a public
 * lookup, falling back to declared methods up the superclass chain; class and method are then
 * cached in static fields. All throwables, the target's own included, leave through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Invokes a method without arguments, ignoring its result.
 */
public class VoidNoArgInvokerAlt {
    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * The throws clause names IllegalAccessException, but rethrow lets any throwable, checked or
     * not, pass out regardless.
     */
    public static void invoke(final Object thiz) throws IllegalAccessException {
        try {
            final Class cls;
            final Method met;
            // If either field is null the lookup runs again, which happens when the method search
            // failed after the class was stored.
            if (cachedClass == null || cachedMethod == null) {
                final String str1 = StringResolver.resolve("59984");
                final String str2 = StringResolver.resolve("59985");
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
                    // Each miss moves the search to the superclass; the first success ends the
                    // loop.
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
                met.setAccessible(true);
                cachedMethod = met;
            } else {
                cls = cachedClass;
                met = cachedMethod;
            }
            try {
                Object[] args = new Object[0];
                // The return value, if any, is dropped.
                met.invoke(thiz, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original throwable is thrown untouched.
        throw (T) thrown;
    }
}
