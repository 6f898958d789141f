/*
 * Calls a one-parameter method on the given instance through reflection and returns the result as
 * zzap. On the first call, invokeSingle resolves the class, method and parameter type names
 * through StringResolver. It finds the method by a public lookup or by walking declared methods up
 * the superclasses, makes it accessible, and caches it. Any failure reaches the caller through
 * rethrow without wrapping.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZapSingleArgInvoker {
    private static Class cachedClass;
    /**
     * Shared across calls; written only once the method is accessible.
     */
    private static Method cachedMethod;

    public static zzap invokeSingle(Object instance, Object arg) throws ClassNotFoundException, IllegalAccessException {
        try {
            Class obfuscatedClass = cachedClass;
            Method obfuscatedMethod = cachedMethod;
            if (obfuscatedMethod == null) {
                String obfuscatedClassName = StringResolver.resolve("45329");
                String obfuscatedMethodName = StringResolver.resolve("45330");

                try {
                    obfuscatedClass = cachedClass = ReflectionUtils.forName(obfuscatedClassName);
                } catch (ClassNotFoundException ex) {
                    String msg = ex.getMessage();
                    // A missing class becomes NoClassDefFoundError with the same message.
                    throw new NoClassDefFoundError(msg);
                }

                // Exactly one parameter type is matched.
                Class[] paramTypes = new Class[]{ReflectionUtils.forName(StringResolver.resolve("45331"))};

                try {
                    obfuscatedMethod = ReflectionUtils.getMethod(obfuscatedClass, obfuscatedMethodName, paramTypes);
                } catch (NoSuchMethodException ex) {
                    while (true) {
                        try {
                            obfuscatedMethod = ReflectionUtils.findDeclaredMethod(obfuscatedClass, obfuscatedMethodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ex2) {
                            // Retries the declared-method search on the parent class.
                            obfuscatedClass = obfuscatedClass.getSuperclass();
                        }
                    }
                }

                obfuscatedMethod.setAccessible(true);
                cachedMethod = obfuscatedMethod;
            }

            Object[] args = new Object[]{arg};

            try {
                // Unlike the pair invoker, instance here is the receiver and only arg is passed as
                // an argument.
                return (zzap) obfuscatedMethod.invoke(instance, args);
            } catch (InvocationTargetException ex) {
                // The target's own exception is thrown in place of the reflection wrapper.
                throw ex.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
