/*
 * Invokes, on the given object, a reflectively found method taking two parameters whose types are
 * resolved by name, and ignores its result. Class and method are looked up on first use and cached
 * in static fields. All throwables, including the target's own, escape through rethrow without a
 * throws clause.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Invokes method with signature (L, L).
 */
public class VoidPairInvoker14 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static void invoke(final Object thiz, final Object a1, final Object a2) {
        try {
            final Class cls;
            final Method met;
            // cachedClass is set before the method search, so if that search throws, cachedMethod
            // stays null and the next call repeats the lookup.
            if (cachedClass == null || cachedMethod == null) {
                final String str1 = StringResolver.resolve("59694");
                final String str2 = StringResolver.resolve("59695");
                try {
                    cls = cachedClass = ReflectionUtils.forName(str1);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // Only methods declared on the resolved class itself are searched, with both
                // parameter classes loaded by resolved name.
                met = ReflectionUtils.findDeclaredMethod(cls, str2, ReflectionUtils.forName(StringResolver.resolve("59696")), ReflectionUtils.forName(StringResolver.resolve("59697")));
                met.setAccessible(true);
                cachedMethod = met;
            } else {
                cls = cachedClass;
                met = cachedMethod;
            }
            try {
                // a1 and a2 fill the two parameters in order and must match their resolved types,
                // otherwise invoke throws IllegalArgumentException.
                Object[] args = new Object[]{a1, a2};
                met.invoke(thiz, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            // Checked and unchecked throwables alike leave here unchanged.
            throw rethrow(undeclared);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
