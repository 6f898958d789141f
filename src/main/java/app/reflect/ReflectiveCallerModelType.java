/*
 * Invokes, through reflection, a method that takes no arguments on the given target and returns
 * its result as a ModelType. The first call looks up the class and method from names given by
 * StringResolver, makes the method accessible and caches it in a static field, so later calls only
 * invoke. Any exception, whether from the lookup or from the invoked method, reaches the caller
 * unchanged.
 */
package app.reflect;

import com.google.mlkit.common.sdkinternal.ModelType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveCallerModelType {
    private static Class cachedClass = null;
    /**
     * A non-null value means resolution has finished; only then does a call skip straight to
     * invocation.
     */
    private static Method cachedMethod = null;

    public static ModelType invokeModelType(Object target) {
        try {
            Class cached = ReflectiveCallerModelType.cachedClass;
            Method mth = ReflectiveCallerModelType.cachedMethod;
            if (mth == null) {
                String className = StringResolver.resolve("51546");
                String mthName = StringResolver.resolve("51547");

                Class cls;
                try {
                    cls = ReflectionUtils.forName(className);
                    ReflectiveCallerModelType.cachedClass = cls;
                } catch (ClassNotFoundException e1) {
                    // Turns a missing target class into NoClassDefFoundError with the same
                    // message.
                    throw new NoClassDefFoundError(e1.getMessage());
                }

                // The empty array selects the overload that declares no parameters.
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
                            // Each miss climbs one class, so the nearest superclass declaring the
                            // method is used.
                            cls = cls.getSuperclass();
                        }
                    }
                }

                // Lets a non-public method found in the hierarchy be called.
                mth.setAccessible(true);
                ReflectiveCallerModelType.cachedMethod = mth;
            }

            try {
                // A non-null result that is not a ModelType raises ClassCastException at this
                // cast.
                return (ModelType) mth.invoke(target, new Object[0]);
            } catch (InvocationTargetException ie) {
                // Callers receive the method's own exception rather than the reflection wrapper.
                throw ie.getCause();
            }
        } catch (Throwable undeclared) {
            // rethrow always throws; the throw keyword only satisfies the compiler's return check.
            throw rethrow(undeclared);
        }
    }

    // Throws the given throwable unchecked, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
