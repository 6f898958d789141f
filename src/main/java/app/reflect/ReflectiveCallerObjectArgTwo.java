/*
 * Invokes, through reflection, a method that takes one object parameter on the given target and
 * returns its result as zzpo. The first call resolves the class, the parameter type and the method
 * from names given by StringResolver, makes the method accessible and stores it in a static field.
 * Later calls reuse that Method without any lookup. Every exception, including one thrown by the
 * invoked method, is rethrown unchanged.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_common.zzpo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveCallerObjectArgTwo {
    private static Class cachedClass = null;
    /**
     * Its non-null value is the only thing that lets a call bypass resolution.
     */
    private static Method cachedMethod = null;

    public static zzpo invokeWithObjectTwo(Object target, Object arg) {
        try {
            Class cached = ReflectiveCallerObjectArgTwo.cachedClass;

            Method mth = ReflectiveCallerObjectArgTwo.cachedMethod;
            if (mth == null) {
                String className = StringResolver.resolve("51665");
                String mthName = StringResolver.resolve("51666");

                Class cls;
                try {
                    cls = ReflectionUtils.forName(className);
                    ReflectiveCallerObjectArgTwo.cachedClass = cls;
                } catch (ClassNotFoundException e1) {
                    // Reports a missing target class as NoClassDefFoundError, keeping its message.
                    throw new NoClassDefFoundError(e1.getMessage());
                }

                // A missing parameter class is not converted; its ClassNotFoundException is
                // rethrown unchanged by the outer catch.
                Class[] paramTypes = new Class[] { ReflectionUtils.forName(StringResolver.resolve("51667")) };
                try {
                    mth = ReflectionUtils.getMethod(cls, mthName, paramTypes);
                } catch (NoSuchMethodException ex) {
                    // Walk up the hierarchy until the declared method is found
                    while (true) {
                        try {
                            mth = ReflectionUtils.findDeclaredMethod(cls, mthName, paramTypes);
                            break;
                        } catch (NoSuchMethodException e) {
                            // Climbs one class per miss, so the method comes from the nearest
                            // class that declares it.
                            cls = cls.getSuperclass();
                        }
                    }
                }

                // Lets a non-public method be invoked.
                mth.setAccessible(true);
                ReflectiveCallerObjectArgTwo.cachedMethod = mth;
            }

            try {
                // invoke throws IllegalArgumentException if arg does not fit the resolved
                // parameter type; the result is cast to zzpo.
                return (zzpo) mth.invoke(target, new Object[] { arg });
            } catch (InvocationTargetException e) {
                // Passes on the invoked method's own exception instead of the reflection wrapper.
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            // rethrow never returns normally; this throw exists only for the compiler.
            throw rethrow(undeclared);
        }
    }

    // Throws the given throwable unchecked, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
