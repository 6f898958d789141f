/*
 * Invokes, through reflection, a method that takes one boolean on the given target and returns its
 * result as zzpo. It uses its own resolved names and its own static cache. The first call resolves
 * the class and method, makes the method accessible and stores it; later calls reuse it.
 * Exceptions from the lookup or from the invoked method are rethrown to the caller unchanged and
 * undeclared.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_common.zzpo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveCallerBooleanAlt {
    private static Class cachedClass = null;
    /**
     * A non-null value is the only thing that lets a call skip the class and method lookup.
     */
    private static Method cachedMethod = null;

    public static zzpo invokeWithBooleanAlt(Object target, boolean flag) {
        try {
            Class cached = ReflectiveCallerBooleanAlt.cachedClass;

            Method mth = ReflectiveCallerBooleanAlt.cachedMethod;
            if (mth == null) {
                String className = StringResolver.resolve("51852");
                String mthName = StringResolver.resolve("51853");

                Class cls;
                try {
                    cls = ReflectionUtils.forName(className);
                    ReflectiveCallerBooleanAlt.cachedClass = cls;
                } catch (ClassNotFoundException e1) {
                    // A ClassNotFoundException for the target class is turned into
                    // NoClassDefFoundError.
                    throw new NoClassDefFoundError(e1.getMessage());
                }

                // The primitive boolean type, so a method declared with a boxed Boolean parameter
                // is not matched.
                Class[] paramTypes = new Class[] { Boolean.TYPE };
                try {
                    // If this lookup throws NoSuchMethodException, the loop below searches
                    // declared methods class by class.
                    mth = ReflectionUtils.getMethod(cls, mthName, paramTypes);
                } catch (NoSuchMethodException ex) {
                    // Walk up the hierarchy until the declared method is found
                    while (true) {
                        try {
                            mth = ReflectionUtils.findDeclaredMethod(cls, mthName, paramTypes);
                            break;
                        } catch (NoSuchMethodException e) {
                            // Climbs one level per miss, stopping at the first class that declares
                            // a matching method.
                            cls = cls.getSuperclass();
                        }
                    }
                }

                // Allows invocation even when the method found is not public.
                mth.setAccessible(true);
                ReflectiveCallerBooleanAlt.cachedMethod = mth;
            }

            try {
                // flag is autoboxed for the call; the method's return value is cast to zzpo.
                return (zzpo) mth.invoke(target, new Object[] { flag });
            } catch (InvocationTargetException e) {
                // Unwrapping makes callers see the invoked method's own exception instead of the
                // reflection wrapper.
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            // rethrow never returns normally; the throw only satisfies the compiler.
            throw rethrow(undeclared);
        }
    }

    // Throws the given throwable unchecked, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
