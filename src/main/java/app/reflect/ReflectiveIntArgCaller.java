/*
 * Calls one method, looked up by reflection, on the given instance with a single int argument and
 * returns the result cast to zzpg. The names come from StringResolver.resolve on first use. The
 * Method is then made accessible and kept in a static field, so later calls go straight to invoke.
 * Because invokeIntArg declares throws Throwable, lookup failures and the target's exceptions
 * reach the caller directly.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_common.zzpg;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveIntArgCaller {

    private static Class targetClass;
    /**
     * Stays null until the first lookup finishes; after that the lookup block is skipped.
     */
    private static Method targetMethod;

    public static zzpg invokeIntArg(Object instance, int arg0) throws Throwable {
        Object r;
        // Copy field to local variable
        Class targetClass = ReflectiveIntArgCaller.targetClass;
        Method targetMethod = ReflectiveIntArgCaller.targetMethod;

        if (targetMethod == null) {
            Class clazz;
            String clazzName = StringResolver.resolve("52373");
            String methodName = StringResolver.resolve("52374");
            try {
                clazz = ReflectionUtils.forName(clazzName);
                ReflectiveIntArgCaller.targetClass = clazz;
            } catch (ClassNotFoundException cause) {
                String message = cause.getMessage();
                // Converts a missing class into NoClassDefFoundError, keeping the original
                // message.
                throw new NoClassDefFoundError(message);
            }
            // int.class is the primitive type, so a method declared with an Integer parameter
            // would not match.
            Class[] paramTypes = new Class[]{int.class};
            try {
                Method m = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                targetMethod = m;
            } catch (NoSuchMethodException cause2) {
                // Search the declared methods in base classes
                while (true) {
                    // Tries the declared-method lookup on the current class; a miss falls to the
                    // handler below, which moves up one superclass and loops.
                    try {
                        Method method = ReflectionUtils.findDeclaredMethod(clazz, methodName, paramTypes);
                        targetMethod = method;
                        break;
                    } catch (NoSuchMethodException cause3) {
                        clazz = clazz.getSuperclass();
                    }
                }
            }
            // Suppresses access checks so a non-public target can still be invoked.
            targetMethod.setAccessible(true);
            ReflectiveIntArgCaller.targetMethod = targetMethod; // Publish to field
        }
        try {
            // arg0 is boxed to Integer for the argument array, and invoke unboxes it for the int
            // parameter.
            Object res = targetMethod.invoke(instance, new Object[]{arg0});
            r = res;
        } catch (InvocationTargetException cause) {
            // Throws the target's own exception rather than the InvocationTargetException wrapper.
            throw cause.getCause();
        }
        return (zzpg) r;
    }
}
