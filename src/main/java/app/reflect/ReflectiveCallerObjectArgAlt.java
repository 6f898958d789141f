/*
 * Invokes, through reflection, a method that takes one object parameter on the given target and
 * returns its result as zzpo. The class, method and parameter-type names come from StringResolver
 * on the first call. The method is then resolved, made accessible and cached in a static field,
 * and later calls only invoke. Errors from the lookup or the invoked method pass to the caller
 * unchanged and undeclared.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_common.zzpo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveCallerObjectArgAlt {
    private static Class cachedClass = null;
    /**
     * Null until the first full lookup succeeds; a non-null value lets later calls skip straight
     * to invocation.
     */
    private static Method cachedMethod = null;

    public static zzpo invokeWithObjectAlt(Object target, Object arg) {
        try {
            Class cached = ReflectiveCallerObjectArgAlt.cachedClass;

            Method mth = ReflectiveCallerObjectArgAlt.cachedMethod;
            if (mth == null) {
                String className = StringResolver.resolve("51630");
                String mthName = StringResolver.resolve("51631");

                Class cls;
                try {
                    cls = ReflectionUtils.forName(className);
                    ReflectiveCallerObjectArgAlt.cachedClass = cls;
                } catch (ClassNotFoundException e1) {
                    // A missing target class becomes NoClassDefFoundError.
                    throw new NoClassDefFoundError(e1.getMessage());
                }

                // Unlike the target class, a missing parameter class escapes as its
                // ClassNotFoundException through the outer catch.
                Class[] paramTypes = new Class[] { ReflectionUtils.forName(StringResolver.resolve("51632")) };
                try {
                    // The declared-method walk below runs only if this lookup throws
                    // NoSuchMethodException.
                    mth = ReflectionUtils.getMethod(cls, mthName, paramTypes);
                } catch (NoSuchMethodException ex) {
                    // Walk up the hierarchy until the declared method is found
                    while (true) {
                        try {
                            mth = ReflectionUtils.findDeclaredMethod(cls, mthName, paramTypes);
                            break;
                        } catch (NoSuchMethodException e) {
                            // Each miss steps to the superclass, so the nearest class declaring
                            // the method wins.
                            cls = cls.getSuperclass();
                        }
                    }
                }

                // Permits invoking a method that is not public.
                mth.setAccessible(true);
                ReflectiveCallerObjectArgAlt.cachedMethod = mth;
            }

            try {
                // arg is checked against the resolved parameter type; a mismatch makes invoke
                // throw IllegalArgumentException.
                return (zzpo) mth.invoke(target, new Object[] { arg });
            } catch (InvocationTargetException e) {
                // Callers see the invoked method's exception, not InvocationTargetException.
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws the given throwable unchecked, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
