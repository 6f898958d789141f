/*
 * Calls, through reflection, a method that takes no arguments and has no caller-supplied receiver,
 * returning its result as zzpo. The first call resolves the class and method from names given by
 * StringResolver, makes the method accessible and caches both in static fields; later calls read
 * them back. Exceptions from the lookup or from the invoked method reach the caller unwrapped.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_common.zzpo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveCallerNoArgs {
    private static Class cachedClass = null;
    private static Method cachedMethod = null;

    public static zzpo invokeNoArgs() {
        try {
            // Read first because the class is passed as the receiver on calls that skip the
            // lookup.
            Class cls = ReflectiveCallerNoArgs.cachedClass;
            Method method = ReflectiveCallerNoArgs.cachedMethod;
            // Only a null cached method triggers the lookup; the class alone being set is not
            // enough.
            if (method == null) {
                String className = StringResolver.resolve("53294");
                String methodName = StringResolver.resolve("53295");
                try {
                    cls = ReflectionUtils.forName(className);
                    ReflectiveCallerNoArgs.cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    // A missing class surfaces as NoClassDefFoundError with the original message.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] paramTypes = new Class[0];
                try {
                    method = ReflectionUtils.getMethod(cls, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // Walk up the hierarchy until the declared method is found
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException e1) {
                            // Each miss reassigns cls to its superclass, so on the first call cls
                            // ends up as the class that declares the method.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                // Allows calling the method even when it is not public.
                method.setAccessible(true);
                ReflectiveCallerNoArgs.cachedMethod = method;
            }
            Object[] args = new Object[0];
            try {
                // Method.invoke ignores this first argument for a static method; here it is the
                // Class object, not an instance.
                return (zzpo) method.invoke(cls, args);
            } catch (InvocationTargetException e) {
                // Callers get the invoked method's own exception instead of the wrapper.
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
