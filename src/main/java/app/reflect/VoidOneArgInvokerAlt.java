/*
 * Calls a one-parameter method, found by reflection, on the given object and ignores its result.
 * The class, method name and parameter type come from resolved strings on the first call, after
 * which class and method are reused from static fields. Exceptions thrown by the target are
 * unwrapped for the caller.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Invokes a method with one Object argument, ignoring its result.
 */
public class VoidOneArgInvokerAlt {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static void invoke(final Object thiz, final Object a1) throws Throwable {
        final Class cls;
        final Method met;
        // Lookup repeats while either field is unset, which is the case after a method search that
        // threw once the class was stored.
        if (cachedClass == null || cachedMethod == null) {
            final String str1 = StringResolver.resolve("60052");
            final String str2 = StringResolver.resolve("60053");
            try {
                cls = cachedClass = ReflectionUtils.forName(str1);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // No public lookup or superclass walk here; the method must be declared on the
            // resolved class itself.
            met = ReflectionUtils.findDeclaredMethod(cls, str2, ReflectionUtils.forName(StringResolver.resolve("60054")));
            met.setAccessible(true);
            cachedMethod = met;
        } else {
            cls = cachedClass;
            met = cachedMethod;
        }
        try {
            // a1 must fit the resolved parameter type, otherwise invoke throws
            // IllegalArgumentException.
            Object[] args = new Object[]{a1};
            met.invoke(thiz, args);
            return;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
