/*
 * Calls one two-parameter method, located by reflection on the first call, and returns its boolean
 * result. testPairFour resolves the class name, the method name and both parameter type names
 * through StringResolver and loads them with ReflectionUtils. The class and the accessible Method
 * are kept in static fields so that later calls skip the lookup. Whatever the lookup or the
 * invoked method throws reaches the caller through rethrow without being wrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanPairInvokerFour {
    private static Class cachedClass;
    /**
     * Written only after setAccessible succeeds, so while it is null every call repeats the whole
     * lookup, including after a failed attempt.
     */
    private static Method cachedMethod;

    public static boolean testPairFour(Object instance, Object param1) throws ClassNotFoundException, IllegalAccessException {
        try {
            Class obfuscatedClass = cachedClass;
            Method obfuscatedMethod = cachedMethod;
            if (obfuscatedMethod == null) {
                String obfuscatedClassName = StringResolver.resolve("45114");
                String obfuscatedMethodName = StringResolver.resolve("45115");

                try {
                    obfuscatedClass = cachedClass = ReflectionUtils.forName(obfuscatedClassName);
                } catch (ClassNotFoundException ex) {
                    String obfuscatedMessage = ex.getMessage();
                    // A missing target class surfaces as NoClassDefFoundError carrying the same
                    // message.
                    throw new NoClassDefFoundError(obfuscatedMessage);
                }

                Class[] obfuscatedParameters = new Class[]{ReflectionUtils.forName(StringResolver.resolve("45116")), ReflectionUtils.forName(StringResolver.resolve("45117"))};

                try {
                    obfuscatedMethod = ReflectionUtils.getMethod(obfuscatedClass, obfuscatedMethodName, obfuscatedParameters);
                } catch (NoSuchMethodException ex) {
                    // Runs when the public lookup misses: it searches the declared methods of the
                    // current class, then its superclass, and so on until one matches.
                    while (true) {
                        try {
                            obfuscatedMethod = ReflectionUtils.findDeclaredMethod(obfuscatedClass, obfuscatedMethodName, obfuscatedParameters);
                            break;
                        } catch (NoSuchMethodException ex2) {
                            obfuscatedClass = obfuscatedClass.getSuperclass();
                        }
                    }
                }

                obfuscatedMethod.setAccessible(true);
                cachedMethod = obfuscatedMethod;
            }

            Object[] obfuscatedArgs = new Object[]{instance, param1};

            try {
                // The Class is passed as the receiver, which Method.invoke ignores for a static
                // method. Unboxing the Boolean throws NullPointerException if the method returns
                // null.
                return (Boolean)obfuscatedMethod.invoke(obfuscatedClass, obfuscatedArgs);
            } catch (InvocationTargetException ex) {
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
