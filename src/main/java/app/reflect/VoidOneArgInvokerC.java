/*
 * Calls a one-argument method, found by reflection on the given object, and discards its result.
 * The class, method and parameter names are resolved once; the method comes from a public lookup
 * or, failing that, from declared methods up the superclass chain, and both class and method are
 * cached in static fields. Exceptions from the target are unwrapped and rethrown.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Invokes a method with one Object argument, ignoring its result.
 */
public class VoidOneArgInvokerC {
    private static Class cls;
    private static Method met;

    public static void invoke(final Object thiz, final Object a1) throws Throwable {
        final Class cl1;
        final Method me1;
        // The lookup runs again while either field is null, as after a method search that threw
        // once cls was set.
        if (cls == null || met == null) {
            final String sr1 = StringResolver.resolve("60234");
            final String sr2 = StringResolver.resolve("60235");
            try {
                cl1 = cls = ReflectionUtils.forName(sr1);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // The parameter class is itself loaded from a resolved name, so lookup fails if it
            // cannot be found.
            final Class[] params = {ReflectionUtils.forName(StringResolver.resolve("60236"))};
            Method tmet = null;
            try {
                tmet = ReflectionUtils.getMethod(cl1, sr2, params);
            } catch (NoSuchMethodException e) {
                // fall back to declared methods, walking up the class hierarchy
                Class tcls = cl1;
                // Searches the resolved class first, then each superclass in turn, and leaves the
                // loop on the first success.
                do {
                    try {
                        tmet = ReflectionUtils.findDeclaredMethod(tcls, sr2, params);
                        break;
                    } catch (NoSuchMethodException e2) {
                        tcls = tcls.getSuperclass();
                    }
                } while (true);
            }
            me1 = tmet;
            // Required so invoke can reach the method if it is not public.
            me1.setAccessible(true);
            met = me1;
        } else {
            cl1 = cls;
            me1 = met;
        }
        try {
            Object[] args = new Object[]{a1};
            // invoke checks a1 against the resolved parameter type; any result is dropped.
            me1.invoke(thiz, args);
            return;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
