/*
 * Invokes, through reflection, a method that takes one object parameter on the given target and
 * returns its result as zzpo. The first call gets the class, method and parameter-type names from
 * StringResolver, looks up the class and the parameter type, then resolves the method, makes it
 * accessible and caches it in a static field. Later calls only invoke. Any exception, including
 * one from the invoked method, is rethrown to the caller unchanged.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_common.zzpo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveCallerObjectArg {
    private static Class cachedClass = null;
    /**
     * Only a non-null value lets a call skip the lookup of the class, the parameter type and the
     * method.
     */
    private static Method cachedMethod = null;

    public static zzpo invokeWithObject(Object target, Object arg) {
        try {
            Class cached = ReflectiveCallerObjectArg.cachedClass;

            Method mth = ReflectiveCallerObjectArg.cachedMethod;
            if (mth == null) {
                String className = StringResolver.resolve("51591");
                String mthName = StringResolver.resolve("51592");

                Class cls;
                try {
                    cls = ReflectionUtils.forName(className);
                    ReflectiveCallerObjectArg.cachedClass = cls;
                } catch (ClassNotFoundException e1) {
                    // Only the target class lookup is converted to NoClassDefFoundError.
                    throw new NoClassDefFoundError(e1.getMessage());
                }

                // A missing parameter class is not converted: its ClassNotFoundException goes to
                // the outer catch and is rethrown unchanged.
                Class[] paramTypes = new Class[] { ReflectionUtils.forName(StringResolver.resolve("51593")) };
                try {
                    mth = ReflectionUtils.getMethod(cls, mthName, paramTypes);
                } catch (NoSuchMethodException ex) {
                    // Walk up the hierarchy until the declared method is found
                    while (true) {
                        try {
                            mth = ReflectionUtils.findDeclaredMethod(cls, mthName, paramTypes);
                            break;
                        } catch (NoSuchMethodException e) {
                            // Moves up one class per miss until a class declaring the method with
                            // this parameter type is found.
                            cls = cls.getSuperclass();
                        }
                    }
                }

                // Needed to call a method found this way when it is not public.
                mth.setAccessible(true);
                ReflectiveCallerObjectArg.cachedMethod = mth;
            }

            try {
                // arg must be assignable to the resolved parameter type, or invoke throws
                // IllegalArgumentException.
                return (zzpo) mth.invoke(target, new Object[] { arg });
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper so the method's own exception reaches the caller.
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
