/*
 * Invokes a no-argument method, declared on a class named by a resolved string, on the given
 * object and ignores its result. Class and method are found once and kept in static fields; the
 * target's own exception is unwrapped and rethrown.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Invokes a method without arguments, ignoring its result.
 */
public class VoidNoArgInvokerB3 {
    private static Class cls;
    private static Method met;

    public static void invoke(final Object thiz) throws Throwable {
        final Class cl1;
        final Method me1;
        // Both fields must be set; a failed lookup after the class is stored leaves met null and
        // forces a retry.
        if (cls == null || met == null) {
            final String sr1 = StringResolver.resolve("60128");
            final String sr2 = StringResolver.resolve("60129");
            try {
                cl1 = cls = ReflectionUtils.forName(sr1);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // Only the resolved class's own declared methods are searched, with no superclass
            // walk.
            me1 = ReflectionUtils.findDeclaredMethod(cl1, sr2);
            me1.setAccessible(true);
            met = me1;
        } else {
            cl1 = cls;
            me1 = met;
        }
        try {
            Object[] args = new Object[0];
            // Any return value is ignored, and an exception from the target reaches the caller
            // unwrapped.
            me1.invoke(thiz, args);
            return;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
