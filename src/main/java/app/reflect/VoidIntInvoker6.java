/*
 * Invokes, on the given object, a reflectively found method taking one int and discards its
 * result. The method is looked up once, first as a public method and then among declared methods
 * up the superclass chain, and cached with its class in static fields. Its own exceptions are
 * unwrapped and rethrown under the throws Throwable clause.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Invokes a method with a single int argument, ignoring its result.
 */
public class VoidIntInvoker6 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static void invoke(final Object thiz, final int a1) throws Throwable {
        final Class cls;
        final Method met;
        // The lookup runs until both fields are set; a failed method search leaves only
        // cachedClass filled, so the next call retries.
        if (cachedClass == null || cachedMethod == null) {
            final String str1 = StringResolver.resolve("60161");
            final String str2 = StringResolver.resolve("60162");
            try {
                cls = cachedClass = ReflectionUtils.forName(str1);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // The parameter is the primitive int type, so a method taking Integer would not match.
            final Class[] params = {int.class};
            Method tmet = null;
            try {
                tmet = ReflectionUtils.getMethod(cls, str2, params);
            } catch (NoSuchMethodException e) {
                // fall back to declared methods, walking up the class hierarchy
                Class tcls = cls;
                // Starts at the resolved class and steps to its superclass after each
                // NoSuchMethodException.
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
            // a1 is boxed into args and unboxed by invoke back to the int parameter.
            Object[] args = new Object[]{a1};
            met.invoke(thiz, args);
            return;
        } catch (InvocationTargetException e) {
            // Callers see the target's own exception, not InvocationTargetException.
            throw e.getCause();
        }
    }
}
