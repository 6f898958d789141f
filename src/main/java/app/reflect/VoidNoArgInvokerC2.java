/*
 * Invokes a no-argument method, declared on a reflectively loaded class, on the given object and
 * discards its result. The lookup happens once and is cached in static fields; the target's own
 * exceptions are unwrapped for the caller.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Invokes a method without arguments, ignoring its result.
 */
public class VoidNoArgInvokerC2 {
    private static Class cls;
    private static Method met;

    public static void invoke(final Object thiz) throws Throwable {
        final Class cl1;
        final Method me1;
        // The lookup is redone while either field is null, as after a method search that threw
        // once the class was stored.
        if (cls == null || met == null) {
            final String sr1 = StringResolver.resolve("60197");
            final String sr2 = StringResolver.resolve("60198");
            try {
                cl1 = cls = ReflectionUtils.forName(sr1);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // Searches only methods declared directly on the resolved class, taking no parameters.
            me1 = ReflectionUtils.findDeclaredMethod(cl1, sr2);
            me1.setAccessible(true);
            met = me1;
        } else {
            cl1 = cls;
            me1 = met;
        }
        try {
            Object[] args = new Object[0];
            // A result, if any, is dropped; an exception from the target is unwrapped below.
            me1.invoke(thiz, args);
            return;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
