/*
 * Finds a method by reflection the first time testPairTwo runs, keeps it in static fields, and
 * returns its boolean result for the two supplied objects. The class, method and parameter type
 * names come from StringResolver, and loading goes through ReflectionUtils. The method is looked
 * up in the public methods first, then in the declared methods of each superclass in turn. rethrow
 * passes every failure out without wrapping.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanPairInvokerTwo {
    /**
     * Shared by all calls; holds the loaded class even if a later step of the lookup fails.
     */
    private static Class cachedClass;
    private static Method cachedMethod;

    public static boolean testPairTwo(Object instance, Object param1) throws ClassNotFoundException, IllegalAccessException {
        try {
            Class obfuscatedClass = cachedClass;
            Method obfuscatedMethod = cachedMethod;
            if (obfuscatedMethod == null) {
                String obfuscatedClassName = StringResolver.resolve("45031");
                String obfuscatedMethodName = StringResolver.resolve("45032");

                try {
                    obfuscatedClass = cachedClass = ReflectionUtils.forName(obfuscatedClassName);
                } catch (ClassNotFoundException ex) {
                    String obfuscatedMessage = ex.getMessage();
                    // Turns the checked class-loading failure into an error that keeps the
                    // original message.
                    throw new NoClassDefFoundError(obfuscatedMessage);
                }

                Class[] obfuscatedParameters = new Class[]{ReflectionUtils.forName(StringResolver.resolve("45033")), ReflectionUtils.forName(StringResolver.resolve("45034"))};

                try {
                    obfuscatedMethod = ReflectionUtils.getMethod(obfuscatedClass, obfuscatedMethodName, obfuscatedParameters);
                } catch (NoSuchMethodException ex) {
                    while (true) {
                        try {
                            obfuscatedMethod = ReflectionUtils.findDeclaredMethod(obfuscatedClass, obfuscatedMethodName, obfuscatedParameters);
                            break;
                        } catch (NoSuchMethodException ex2) {
                            // Moves to the parent class after a miss and retries the
                            // declared-method search there.
                            obfuscatedClass = obfuscatedClass.getSuperclass();
                        }
                    }
                }

                // Lets the reflective call reach a non-public method; only after this is the
                // Method cached.
                obfuscatedMethod.setAccessible(true);
                cachedMethod = obfuscatedMethod;
            }

            Object[] obfuscatedArgs = new Object[]{instance, param1};

            try {
                // The Class object goes in as the receiver and is ignored for a static method; the
                // two caller values are the arguments.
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
        // The cast to T is unchecked and erased, so the throwable is thrown unchanged with no
        // throws clause needed; the RuntimeException return type only allows callers to write
        // throw rethrow(...).
        throw (T) thrown;
    }
}
