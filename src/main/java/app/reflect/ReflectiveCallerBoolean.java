/*
 * Invokes, through reflection, a method that takes one boolean on the given target and returns its
 * result as zzpo. The first call gets the class and method names from StringResolver, looks up the
 * class with ReflectionUtils and stores the class and method in static fields, so later calls go
 * straight to the invocation. Any exception raised along the way, including one thrown by the
 * invoked method, reaches the caller unwrapped.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_common.zzpo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveCallerBoolean {
    private static Class cachedClass = null;
    /**
     * Stays null until a lookup completes; only a non-null value lets a call skip the name lookup
     * and resolution.
     */
    private static Method cachedMethod = null;

    public static zzpo invokeWithBoolean(Object target, boolean flag) {
        try {
            Class cached = ReflectiveCallerBoolean.cachedClass;

            Method mth = ReflectiveCallerBoolean.cachedMethod;
            if (mth == null) {
                String className = StringResolver.resolve("51508");
                String mthName = StringResolver.resolve("51509");

                Class cls;
                try {
                    cls = ReflectionUtils.forName(className);
                    ReflectiveCallerBoolean.cachedClass = cls;
                } catch (ClassNotFoundException e1) {
                    // A missing target class surfaces as NoClassDefFoundError with the original
                    // message.
                    throw new NoClassDefFoundError(e1.getMessage());
                }

                // Boolean.TYPE is the primitive boolean, so a method declared with a boxed Boolean
                // parameter does not match.
                Class[] paramTypes = new Class[] { Boolean.TYPE };
                try {
                    mth = ReflectionUtils.getMethod(cls, mthName, paramTypes);
                } catch (NoSuchMethodException ex) {
                    // Walk up the hierarchy until the declared method is found
                    while (true) {
                        try {
                            mth = ReflectionUtils.findDeclaredMethod(cls, mthName, paramTypes);
                            break;
                        } catch (NoSuchMethodException e) {
                            // Each miss moves one class up, so the nearest superclass that
                            // declares the method supplies it.
                            cls = cls.getSuperclass();
                        }
                    }
                }

                // Needed so that a non-public method found by the declared-method search can still
                // be invoked.
                mth.setAccessible(true);
                ReflectiveCallerBoolean.cachedMethod = mth;
            }

            try {
                // flag is boxed into the argument array; a non-null result that is not a zzpo
                // raises ClassCastException.
                return (zzpo) mth.invoke(target, new Object[] { flag });
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws the given throwable unchecked, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked at runtime, which lets a checked exception
        // leave a method that declares none.
        throw (T) thrown;
    }
}
