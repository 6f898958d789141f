/*
 * Invokes, through reflection, a method that takes no arguments on the given target and returns
 * its result as zzpp. On the first call the names come from StringResolver, the class is looked
 * up, and the method is found, made accessible and cached in a static field. Later calls reuse the
 * cached Method. Exceptions from the lookup or from the invoked method are rethrown unchanged and
 * undeclared.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_common.zzpp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveCallerNoArgPrimary {
    private static Class cachedClass = null;
    /**
     * Null until the first complete lookup; its non-null value is what lets later calls skip
     * resolution.
     */
    private static Method cachedMethod = null;

    public static zzpp invokeNoArgsPrimary(Object target) {
        try {
            Class cached = ReflectiveCallerNoArgPrimary.cachedClass;

            Method mth = ReflectiveCallerNoArgPrimary.cachedMethod;
            if (mth == null) {
                String className = StringResolver.resolve("51736");
                String mthName = StringResolver.resolve("51737");

                Class cls;
                try {
                    cls = ReflectionUtils.forName(className);
                    ReflectiveCallerNoArgPrimary.cachedClass = cls;
                } catch (ClassNotFoundException e1) {
                    // A ClassNotFoundException for the target class becomes NoClassDefFoundError.
                    throw new NoClassDefFoundError(e1.getMessage());
                }

                // Matches only an overload that declares no parameters.
                Class[] paramTypes = new Class[0];
                try {
                    mth = ReflectionUtils.getMethod(cls, mthName, paramTypes);
                } catch (NoSuchMethodException ex) {
                    // Walk up the hierarchy until the declared method is found
                    while (true) {
                        try {
                            mth = ReflectionUtils.findDeclaredMethod(cls, mthName, paramTypes);
                            break;
                        } catch (NoSuchMethodException e) {
                            // Climbs one class per miss, so the nearest class that declares the
                            // method supplies it.
                            cls = cls.getSuperclass();
                        }
                    }
                }

                // Makes a non-public method found in the hierarchy invocable.
                mth.setAccessible(true);
                ReflectiveCallerNoArgPrimary.cachedMethod = mth;
            }

            try {
                // A non-null return value that is not a zzpp raises ClassCastException here.
                return (zzpp) mth.invoke(target, new Object[0]);
            } catch (InvocationTargetException e) {
                // The invoked method's own exception is passed on instead of the reflection
                // wrapper.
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
