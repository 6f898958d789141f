/*
 * Calls one two-argument method on a class named by StringResolver.resolve and returns its result
 * cast to zzau. It takes no receiver instance; the loaded Class object itself is passed to invoke.
 * The Method is looked up once, made accessible and cached in a static field. Any Throwable from
 * lookup or from the target is rethrown unchecked through sneakyThrow.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_common.zzau;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveClassTwoArgCaller {

    /**
     * Read at the start of each call; on calls after the first it supplies the receiver passed to
     * invoke.
     */
    private static Class targetClass;
    private static Method targetMethod;

    public static zzau invokeOnClass(Object arg0, Object arg1) {
        Object r;
        try {
            // Copy field to local variable
            Class targetClass = ReflectiveClassTwoArgCaller.targetClass;
            Method targetMethod = ReflectiveClassTwoArgCaller.targetMethod;

            if (targetMethod == null) {
                String className = StringResolver.resolve("52561");
                String methodName = StringResolver.resolve("52562");
                try {
                    // The loaded class goes both into the local variable, which later becomes the
                    // invoke receiver, and into the static field.
                    targetClass = ReflectionUtils.forName(className);
                    ReflectiveClassTwoArgCaller.targetClass = targetClass;
                } catch (ClassNotFoundException cause) {
                    String message = cause.getMessage();
                    throw new NoClassDefFoundError(message);
                }
                // Both parameter types are loaded by name outside the ClassNotFoundException
                // handler, so a missing one propagates as ClassNotFoundException.
                Class[] paramTypes = new Class[]{
                        ReflectionUtils.forName(StringResolver.resolve("52563")),
                        ReflectionUtils.forName(StringResolver.resolve("52564"))
                };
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
                            // Moves the search one level up the hierarchy after each miss.
                            targetClass = targetClass.getSuperclass();
                        }
                    }
                }
                // Suppresses access checks so a non-public method can be invoked.
                targetMethod.setAccessible(true);
                ReflectiveClassTwoArgCaller.targetMethod = targetMethod; // Publish to field
            }
            try {
                // Method.invoke ignores its receiver argument when the target method is static;
                // for an instance method, the receiver must be an instance of the declaring class.
                Object res = targetMethod.invoke(targetClass, new Object[] {
                        arg0,
                        arg1
                });
                r = res;
            } catch (InvocationTargetException cause) {
                // The target's own exception is thrown in place of the reflective wrapper.
                throw cause.getCause();
            }
            return (zzau) r;
        } catch (Throwable t) {
            sneakyThrow(t);
            // Unreachable because sneakyThrow always throws; it is present only so the method
            // compiles.
            return null;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
        // The erased, unchecked cast throws the original throwable unchanged, and the call site
        // needs no throws clause.
        throw (T) exception;
    }
}
