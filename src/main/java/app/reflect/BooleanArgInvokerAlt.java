/*
 * Calls a reflectively found method and returns its boolean result, with the caller's object as
 * its one argument. Class and method are looked up from resolved names on the first call and
 * cached in static fields for reuse. Errors from lookup or from the target itself escape unchecked
 * through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Invokes boolean method with one argument.
 */
public class BooleanArgInvokerAlt {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static boolean invoke(final Object thiz) {
        try {
            final Class cls;
            final Method met;
            // Lookup is repeated until both fields hold values; a failed method search leaves
            // cachedClass set but cachedMethod null, which sends the next call back here.
            if (cachedClass == null || cachedMethod == null) {
                final String str1 = StringResolver.resolve("59832");
                final String str2 = StringResolver.resolve("59833");
                try {
                    cls = cachedClass = ReflectionUtils.forName(str1);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                final Class[] params = {ReflectionUtils.forName(StringResolver.resolve("59834"))};
                Method tmet = null;
                try {
                    tmet = ReflectionUtils.getMethod(cls, str2, params);
                } catch (NoSuchMethodException e) {
                    // fall back to declared methods, walking up the class hierarchy
                    Class tcls = cls;
                    // Tries the resolved class first, then each superclass in turn, breaking out
                    // at the first successful match.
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
                // Allows invoke to reach the method even if it is not public.
                met.setAccessible(true);
                cachedMethod = met;
            } else {
                cls = cachedClass;
                met = cachedMethod;
            }
            try {
                Object[] args = new Object[]{thiz};
                // With the Class object as receiver, Method.invoke ignores it for a static target
                // and thiz is the sole argument; the Boolean cast then unboxes, so a null return
                // throws NullPointerException.
                return (Boolean) met.invoke(cls, args);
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
        // The unchecked cast to an erased T throws the original object as is, so checked
        // exceptions pass through undeclared.
        throw (T) thrown;
    }
}
