/*
 * Invokes, on the given object, a reflectively found method taking one argument of a type resolved
 * by name, and ignores its result. The first call resolves the names, tries a public lookup and
 * then declared methods up the superclass chain, and caches class and method in static fields. The
 * target's own exceptions are unwrapped and rethrown under throws Throwable.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Invokes a method with one Object argument, ignoring its result.
 */
public class VoidOneArgInvokerB2 {
    private static Class cls;
    private static Method met;

    public static void invoke(final Object thiz, final Object a1) throws Throwable {
        final Class cl1;
        final Method me1;
        // Both fields must be set to skip lookup; since cls is stored first, a failed method
        // search leaves met null and the next call retries.
        if (cls == null || met == null) {
            final String sr1 = StringResolver.resolve("60087");
            final String sr2 = StringResolver.resolve("60088");
            try {
                cl1 = cls = ReflectionUtils.forName(sr1);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // The single parameter type is loaded from its resolved name before the search.
            final Class[] params = {ReflectionUtils.forName(StringResolver.resolve("60089"))};
            Method tmet = null;
            try {
                tmet = ReflectionUtils.getMethod(cl1, sr2, params);
            } catch (NoSuchMethodException e) {
                // fall back to declared methods, walking up the class hierarchy
                Class tcls = cl1;
                // Moves from the resolved class to its superclass after each miss and breaks at
                // the first match.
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
            // Lets invoke call the method even when it is not public.
            me1.setAccessible(true);
            met = me1;
        } else {
            cl1 = cls;
            me1 = met;
        }
        try {
            // a1 must match the resolved parameter type, or invoke throws
            // IllegalArgumentException; any result is ignored.
            Object[] args = new Object[]{a1};
            me1.invoke(thiz, args);
            return;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
