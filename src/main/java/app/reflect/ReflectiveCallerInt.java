/*
 * Invokes, through reflection, a method that takes one int on the given target and returns its
 * result as zzpo. On the first call the class and method names come from StringResolver, the class
 * is looked up, and the method is resolved, made accessible and cached in a static field. Every
 * later call uses the cached Method directly. Failures, including exceptions thrown by the invoked
 * method, are rethrown unchanged without being declared.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_common.zzpo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveCallerInt {
    private static Class cachedClass = null;
    /**
     * Null until the first successful resolution; afterwards it is the only thing that makes a
     * call skip the lookup.
     */
    private static Method cachedMethod = null;

    public static zzpo invokeWithInt(Object target, int value) {
        try {
            Class cached = ReflectiveCallerInt.cachedClass;

            Method mth = ReflectiveCallerInt.cachedMethod;
            if (mth == null) {
                String className = StringResolver.resolve("51697");
                String mthName = StringResolver.resolve("51698");

                Class cls;
                try {
                    cls = ReflectionUtils.forName(className);
                    ReflectiveCallerInt.cachedClass = cls;
                } catch (ClassNotFoundException e1) {
                    // Reports a missing target class as NoClassDefFoundError, keeping the original
                    // message.
                    throw new NoClassDefFoundError(e1.getMessage());
                }

                // Integer.TYPE is the primitive int, so a method taking a boxed Integer is not
                // matched.
                Class[] paramTypes = new Class[] { Integer.TYPE };
                try {
                    mth = ReflectionUtils.getMethod(cls, mthName, paramTypes);
                } catch (NoSuchMethodException ex) {
                    // Walk up the hierarchy until the declared method is found
                    while (true) {
                        try {
                            mth = ReflectionUtils.findDeclaredMethod(cls, mthName, paramTypes);
                            break;
                        } catch (NoSuchMethodException e) {
                            // Each miss moves one class up, so the method comes from the nearest
                            // class that declares it.
                            cls = cls.getSuperclass();
                        }
                    }
                }

                // Required for invoking a method that the declared-method search found but that is
                // not public.
                mth.setAccessible(true);
                ReflectiveCallerInt.cachedMethod = mth;
            }

            try {
                // value is boxed into the argument array and the result is cast to zzpo.
                return (zzpo) mth.invoke(target, new Object[] { value });
            } catch (InvocationTargetException e) {
                // Passes on the invoked method's own exception rather than the
                // InvocationTargetException wrapper.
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
