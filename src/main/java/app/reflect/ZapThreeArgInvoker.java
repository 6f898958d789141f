/*
 * Calls a three-parameter method on the given instance through reflection and returns the result
 * as zzap. On the first call, invokeForZap resolves the class, the method and three parameter type
 * names through StringResolver. It finds the method by a public lookup or up the superclass chain,
 * and caches the accessible Method. Later calls go straight to invoke.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZapThreeArgInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * Has no catch-all, so exceptions propagate directly under throws Throwable.
     */
    public static zzap invokeForZap(Object instance, Object arg1, Object arg2, Object arg3) throws Throwable {
        Class obfuscatedClass = cachedClass;
        Method obfuscatedMethod2 = cachedMethod;
        if (obfuscatedMethod2 == null) {
            String className = StringResolver.resolve("50381");
            String methodName = StringResolver.resolve("50382");

            try {
                obfuscatedClass = cachedClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException ex) {
                String obfuscatedMessage = ex.getMessage();
                throw new NoClassDefFoundError(obfuscatedMessage);
            }

            // The three parameter types are resolved separately; a missing one throws
            // ClassNotFoundException before any method search.
            Class[] obfuscatedParameters = new Class[]{ReflectionUtils.forName(StringResolver.resolve("50383")), ReflectionUtils.forName(StringResolver.resolve("50384")), ReflectionUtils.forName(StringResolver.resolve("50385"))};

            try {
                obfuscatedMethod2 = ReflectionUtils.getMethod(obfuscatedClass, methodName, obfuscatedParameters);
            } catch (NoSuchMethodException ex) {
                while (true) {
                    try {
                        obfuscatedMethod2 = ReflectionUtils.findDeclaredMethod(obfuscatedClass, methodName, obfuscatedParameters);
                        break;
                    } catch (NoSuchMethodException ex2) {
                        // Moves the declared-method search one class up after each miss.
                        obfuscatedClass = obfuscatedClass.getSuperclass();
                    }
                }
            }

            obfuscatedMethod2.setAccessible(true);
            cachedMethod = obfuscatedMethod2;
        }

        Object[] obfuscatedArgs = new Object[]{arg1, arg2, arg3};

        try {
            // instance is the receiver and the three values are the arguments; a result that is
            // not a zzap throws ClassCastException.
            return (zzap)obfuscatedMethod2.invoke(instance, obfuscatedArgs);
        } catch (InvocationTargetException ex) {
            // Unwraps to the exception the target itself threw.
            throw ex.getCause();
        }
    }
}
