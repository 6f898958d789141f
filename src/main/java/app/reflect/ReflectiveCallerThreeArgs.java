/*
 * Calls, through reflection, a three-parameter method with no caller-supplied receiver and returns
 * its result as zzlk. On the first call StringResolver supplies the class, method and three
 * parameter-type names; the class and parameter types are looked up, and the method is resolved,
 * made accessible and cached. Later calls read the cached class and method back. Any exception,
 * from the lookup or from the invoked method, reaches the caller unchanged.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_common.zzlk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveCallerThreeArgs {
    private static Class cachedClass = null;
    private static Method cachedMethod = null;

    public static zzlk invokeThreeArgs(Object first, Object second, Object third) {
        try {
            // Read up front because the class is used as the receiver on calls that skip the
            // lookup.
            Class cls = ReflectiveCallerThreeArgs.cachedClass;
            Method method = ReflectiveCallerThreeArgs.cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("53230");
                String methodName = StringResolver.resolve("53231");
                try {
                    cls = ReflectionUtils.forName(className);
                    ReflectiveCallerThreeArgs.cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    // Only the target class lookup is converted to NoClassDefFoundError.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // Order matters: the three types must match the declared parameters in sequence,
                // and a missing one escapes as ClassNotFoundException.
                Class[] paramTypes = new Class[]{ReflectionUtils.forName(StringResolver.resolve("53232")), ReflectionUtils.forName(StringResolver.resolve("53233")), ReflectionUtils.forName(StringResolver.resolve("53234"))};
                try {
                    method = ReflectionUtils.getMethod(cls, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // Walk up the hierarchy until the declared method is found
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException e1) {
                            // Each miss reassigns cls to its superclass, so on the first call the
                            // receiver below is the declaring class.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                // Required when the method found is not public.
                method.setAccessible(true);
                ReflectiveCallerThreeArgs.cachedMethod = method;
            }
            try {
                // first, second and third are the method's arguments, not a target; Method.invoke
                // ignores the receiver for a static method.
                return (zzlk) method.invoke(cls, new Object[]{first, second, third});
            } catch (InvocationTargetException e) {
                // Callers get the method's own exception rather than the wrapper.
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
