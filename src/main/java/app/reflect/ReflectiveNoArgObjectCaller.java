/*
 * Calls one no-argument method on a class named by StringResolver.resolve and returns its result
 * cast to zzqb, without taking any receiver instance. The Method is found once, made accessible
 * and cached in a static field. The loaded Class object itself is passed to invoke as the
 * receiver. Any Throwable from lookup or from the target is rethrown unchecked through
 * sneakyThrow.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_common.zzqb;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveNoArgObjectCaller {

    /**
     * Set on the first lookup and read back at the start of each later call, where it becomes the
     * receiver for invoke.
     */
    private static Class targetClass;
    /**
     * Null until the lookup completes; a non-null value means later calls skip straight to invoke.
     */
    private static Method targetMethod;

    public static zzqb invokeNoArg() {
        Object r;
        try {
            // Copy field to local variable
            Class targetClass = ReflectiveNoArgObjectCaller.targetClass;
            Method targetMethod = ReflectiveNoArgObjectCaller.targetMethod;

            if (targetMethod == null) {
                String className = StringResolver.resolve("52599");
                String methodName = StringResolver.resolve("52600");
                try {
                    targetClass = ReflectionUtils.forName(className);
                    ReflectiveNoArgObjectCaller.targetClass = targetClass;
                } catch (ClassNotFoundException cause) {
                    String message = cause.getMessage();
                    throw new NoClassDefFoundError(message);
                }
                // An empty parameter array restricts the lookup to a no-argument overload.
                Class[] paramTypes = new Class[] {};
                try {
                    Method m = ReflectionUtils.getMethod(targetClass, methodName, paramTypes);
                    targetMethod = m;
                } catch (NoSuchMethodException cause2) {
                    // Search the declared methods in base classes
                    while (true) {
                        try {
                            Method m = ReflectionUtils.findDeclaredMethod(targetClass, methodName, paramTypes);
                            targetMethod = m;
                            break;
                        } catch (NoSuchMethodException cause3) {
                            // Each miss moves the local class one level up the hierarchy before
                            // retrying.
                            targetClass = targetClass.getSuperclass();
                        }
                    }
                }
                targetMethod.setAccessible(true);
                ReflectiveNoArgObjectCaller.targetMethod = targetMethod; // Publish to field
            }
            try {
                // Method.invoke ignores the receiver when the method is static; for an instance
                // method, the receiver must be an instance of the declaring class.
                Object res = targetMethod.invoke(targetClass, new Object[0]);
                r = res;
            } catch (InvocationTargetException cause) {
                // Rethrows the target's own exception rather than the reflective wrapper.
                throw cause.getCause();
            }
            return (zzqb) r;
        } catch (Throwable t) {
            sneakyThrow(t);
            // Unreachable, because sneakyThrow always throws.
            return null;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
        // The unchecked, erased cast rethrows the original throwable unchanged.
        throw (T) exception;
    }
}
