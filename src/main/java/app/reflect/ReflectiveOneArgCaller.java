/*
 * Calls one single-argument method, looked up by reflection, on the given instance and returns its
 * result cast to zznz. The class name, method name and parameter type name all come from
 * StringResolver.resolve. The Method is resolved once, made accessible and cached in a static
 * field. Every Throwable, from lookup or from the target, is rethrown unchecked via sneakyThrow,
 * so invokeOneArg declares no exceptions.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_common.zznz;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveOneArgCaller {

    private static Class targetClass;
    /**
     * Null until the first lookup finishes; a set value makes later calls skip straight to invoke.
     */
    private static Method targetMethod;

    public static zznz invokeOneArg(Object instance, Object arg0) {
        Object r;
        try {
            // Copy field to local variable
            Class targetClass = ReflectiveOneArgCaller.targetClass;
            // Reading the field once into a local keeps the call on one Method reference
            // throughout.
            Method targetMethod = ReflectiveOneArgCaller.targetMethod;

            if (targetMethod == null) {
                Class clazz;
                String clazzName = StringResolver.resolve("52766");
                String methodName = StringResolver.resolve("52767");
                try {
                    clazz = ReflectionUtils.forName(clazzName);
                    ReflectiveOneArgCaller.targetClass = clazz;
                } catch (ClassNotFoundException cause) {
                    String message = cause.getMessage();
                    throw new NoClassDefFoundError(message);
                }
                // The parameter type is loaded outside the ClassNotFoundException handler, so its
                // absence surfaces as ClassNotFoundException, not NoClassDefFoundError.
                Class[] paramTypes = new Class[]{
                        ReflectionUtils.forName(StringResolver.resolve("52768"))
                };
                try {
                    Method m = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                    targetMethod = m;
                } catch (NoSuchMethodException cause2) {
                    // Search the declared methods in base classes
                    while (true) {
                        try {
                            Method method = ReflectionUtils.findDeclaredMethod(clazz, methodName, paramTypes);
                            targetMethod = method;
                            break;
                        } catch (NoSuchMethodException cause3) {
                            // Moves up one superclass per miss and retries the declared-method
                            // lookup.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                // Suppresses access checks so a non-public method can be invoked.
                targetMethod.setAccessible(true);
                ReflectiveOneArgCaller.targetMethod = targetMethod; // Publish to field
            }
            try {
                Object res = targetMethod.invoke(instance, new Object[] {
                        arg0
                });
                r = res;
            } catch (InvocationTargetException cause) {
                // The target's own exception replaces the reflective wrapper.
                throw cause.getCause();
            }
            return (zznz) r;
        } catch (Throwable t) {
            sneakyThrow(t);
            // Unreachable; it is present only so the method compiles.
            return null;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
        // The erased cast throws the original throwable unchanged, without a declared checked
        // exception.
        throw (T) exception;
    }
}
