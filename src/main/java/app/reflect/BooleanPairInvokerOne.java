/*
 * Looks up a two-parameter method by reflection on first use, caches it, and returns the boolean
 * it produces for the two given values. testPairOne resolves the class, method and parameter type
 * names through StringResolver and loads them with ReflectionUtils. It tries a public lookup first
 * and then walks declared methods up the superclass chain. Any failure, including the target's own
 * exception, is rethrown as is.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanPairInvokerOne {
    private static Class cachedClass;
    /**
     * Null until a lookup completes, which tells testPairOne whether it must resolve and search
     * before invoking.
     */
    private static Method cachedMethod;

    /**
     * No checked exceptions are declared, yet a ClassNotFoundException for a parameter type, or a
     * checked exception from the target, still escapes unchanged through rethrow.
     */
    public static boolean testPairOne(Object instance, Object arg) {
        try {
            Class obfuscatedClass = cachedClass;
            Method obfuscatedMethod = cachedMethod;
            if (obfuscatedMethod == null) {
                String obfuscatedClassName = StringResolver.resolve("50531");
                String obfuscatedMethodName = StringResolver.resolve("50532");

                try {
                    obfuscatedClass = cachedClass = ReflectionUtils.forName(obfuscatedClassName);
                } catch (ClassNotFoundException ex) {
                    String obfuscatedMessage = ex.getMessage();
                    throw new NoClassDefFoundError(obfuscatedMessage);
                }

                Class[] obfuscatedParameters = new Class[]{ReflectionUtils.forName(StringResolver.resolve("50533")), ReflectionUtils.forName(StringResolver.resolve("50534"))};

                try {
                    obfuscatedMethod = ReflectionUtils.getMethod(obfuscatedClass, obfuscatedMethodName, obfuscatedParameters);
                } catch (NoSuchMethodException ex) {
                    while (true) {
                        try {
                            obfuscatedMethod = ReflectionUtils.findDeclaredMethod(obfuscatedClass, obfuscatedMethodName, obfuscatedParameters);
                            break;
                        } catch (NoSuchMethodException ex2) {
                            // Climbs one level per miss; the local class variable may end up on a
                            // superclass, while the cachedClass field keeps the class that was
                            // loaded first.
                            obfuscatedClass = obfuscatedClass.getSuperclass();
                        }
                    }
                }

                obfuscatedMethod.setAccessible(true);
                cachedMethod = obfuscatedMethod;
            }

            Object[] obfuscatedArgs = new Object[]{instance, arg};

            try {
                // Both caller values become the method's arguments, and the Class stands in as
                // receiver, which a static method ignores.
                return (Boolean)obfuscatedMethod.invoke(obfuscatedClass, obfuscatedArgs);
            } catch (InvocationTargetException ex) {
                // Unwraps so that callers see the target method's own exception, not the
                // reflection wrapper.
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
