/*
 * Calls, on the given object, a two-parameter method found by reflection on a class named by a
 * resolved string, discarding its result. The class, method and parameter types are resolved once
 * and the class and method kept in static fields. Any throwable, the target's own included,
 * reaches the caller undeclared via rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Invokes a method with two arguments, ignoring its result.
 */
public class VoidPairInvokerAlt3 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static void invoke(final Object thiz, final Object a1, final Object a2) {
        try {
            final Class cls;
            final Method met;
            // Lookup repeats while either field is null, which is what a failed method search
            // leaves behind after the class was stored.
            if (cachedClass == null || cachedMethod == null) {
                final String str1 = StringResolver.resolve("59728");
                final String str2 = StringResolver.resolve("59729");
                try {
                    cls = cachedClass = ReflectionUtils.forName(str1);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // The method must be declared directly on the resolved class; both parameter
                // classes are loaded from resolved names first.
                met = ReflectionUtils.findDeclaredMethod(cls, str2, ReflectionUtils.forName(StringResolver.resolve("59730")), ReflectionUtils.forName(StringResolver.resolve("59731")));
                met.setAccessible(true);
                cachedMethod = met;
            } else {
                cls = cachedClass;
                met = cachedMethod;
            }
            try {
                // Arguments go in order a1 then a2 and must match the resolved parameter types, or
                // invoke throws IllegalArgumentException.
                Object[] args = new Object[]{a1, a2};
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
        // The erased cast checks nothing at runtime, so any checked throwable passes out as is.
        throw (T) thrown;
    }
}
