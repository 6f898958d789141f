/*
 * Calls one method, looked up by reflection, on the given instance with a single boolean argument
 * and returns the result cast to zzpg. On the first call the class and method names come from
 * StringResolver.resolve, and the Method is found, made accessible and cached in a static field,
 * so later calls go straight to invoke. invokeBooleanArg declares throws Throwable, so lookup
 * failures and the target's own exceptions reach the caller directly.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_common.zzpg;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveBooleanArgCaller2 {

    /**
     * Holds the class loaded by name on the first lookup; it stays that class even if the method
     * is then found on a superclass.
     */
    private static Class targetClass;
    /**
     * Null until the first lookup completes; once set, every later call skips the lookup.
     */
    private static Method targetMethod;

    public static zzpg invokeBooleanArg(Object instance, boolean arg0) throws Throwable {
        Object r;
        // Copy field to local variable
        Class targetClass = ReflectiveBooleanArgCaller2.targetClass;
        Method targetMethod = ReflectiveBooleanArgCaller2.targetMethod;

        if (targetMethod == null) {
            Class clazz;
            String clazzName = StringResolver.resolve("52341");
            String methodName = StringResolver.resolve("52342");
            try {
                clazz = ReflectionUtils.forName(clazzName);
                ReflectiveBooleanArgCaller2.targetClass = clazz;
            } catch (ClassNotFoundException cause) {
                String message = cause.getMessage();
                // A missing class is reported as NoClassDefFoundError with the same message.
                throw new NoClassDefFoundError(message);
            }
            // Only a method whose single parameter is the primitive boolean matches; boolean.class
            // differs from Boolean.class.
            Class[] paramTypes = new Class[]{boolean.class};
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
                        // Each miss moves the search one level up the hierarchy and retries there.
                        clazz = clazz.getSuperclass();
                    }
                }
            }
            // Suppresses access checks so that invoke succeeds even when the method is not public.
            targetMethod.setAccessible(true);
            ReflectiveBooleanArgCaller2.targetMethod = targetMethod; // Publish to field
        }
        try {
            // arg0 is boxed into the argument array, and invoke unboxes it again for the primitive
            // parameter.
            Object res = targetMethod.invoke(instance, new Object[]{arg0});
            r = res;
        } catch (InvocationTargetException cause) {
            // The target's own exception is thrown instead of the reflective wrapper.
            throw cause.getCause();
        }
        return (zzpg) r;
    }
}
