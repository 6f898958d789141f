/*
 * Invokes, on the given object, a method found by reflection that takes two parameters whose types
 * are themselves resolved by name, and returns its boolean result. Class and method are looked up
 * once and kept in static fields. Any throwable, the target's own included, is passed on without a
 * throws clause.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Invokes boolean method with two int[] arguments.
 */
public class BooleanIntArrayInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static boolean invoke(final Object thiz, final int[] a1, final int[] a2) {
        try {
            final Class cls;
            final Method met;
            // A failure after the class is stored leaves cachedMethod null, so the whole lookup
            // runs again next time.
            if (cachedClass == null || cachedMethod == null) {
                final String str1 = StringResolver.resolve("59947");
                final String str2 = StringResolver.resolve("59948");
                try {
                    cls = cachedClass = ReflectionUtils.forName(str1);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // Only the resolved class is searched here, with no getMethod attempt and no
                // superclass walk.
                met = ReflectionUtils.findDeclaredMethod(cls, str2, ReflectionUtils.forName(StringResolver.resolve("59949")), ReflectionUtils.forName(StringResolver.resolve("59950")));
                met.setAccessible(true);
                cachedMethod = met;
            } else {
                cls = cachedClass;
                met = cachedMethod;
            }
            try {
                Object[] args = new Object[]{a1, a2};
                // Each array is one element of args, so the target gets a1 and a2 as its two
                // parameters; the Boolean result unboxes, and a null return would throw
                // NullPointerException.
                return (Boolean) met.invoke(thiz, args);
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
        // No runtime check happens on the erased cast, so checked throwables escape unchanged.
        throw (T) thrown;
    }
}
