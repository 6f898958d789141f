/*
 * Calls a parameterless method on the given instance and returns the result as a String. On the
 * first call, invokeForString resolves the names through StringResolver, loads the class, and
 * finds the method by a public lookup, or else by walking declared methods up the superclass
 * chain. The accessible Method is cached for reuse.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class StringNoArgInvoker6 {
    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * Has no catch-all, so exceptions propagate directly under throws Throwable. A null from the
     * target comes back as null.
     */
    public static String invokeForString(Object instance) throws Throwable {
        Class obfuscatedClass = cachedClass;
        Method obfuscatedMethod2 = cachedMethod;
        if (obfuscatedMethod2 == null) {
            String className = StringResolver.resolve("50337");
            String methodName = StringResolver.resolve("50338");

            try {
                obfuscatedClass = cachedClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException ex) {
                String obfuscatedMessage = ex.getMessage();
                // Converts a missing class into NoClassDefFoundError with the original message.
                throw new NoClassDefFoundError(obfuscatedMessage);
            }

            Class[] obfuscatedParameters = new Class[]{};

            try {
                obfuscatedMethod2 = ReflectionUtils.getMethod(obfuscatedClass, methodName, obfuscatedParameters);
            } catch (NoSuchMethodException ex) {
                while (true) {
                    try {
                        obfuscatedMethod2 = ReflectionUtils.findDeclaredMethod(obfuscatedClass, methodName, obfuscatedParameters);
                        break;
                    } catch (NoSuchMethodException ex2) {
                        // Continues the declared-method search in the parent class.
                        obfuscatedClass = obfuscatedClass.getSuperclass();
                    }
                }
            }

            obfuscatedMethod2.setAccessible(true);
            // Cached only after it has been made accessible.
            cachedMethod = obfuscatedMethod2;
        }

        Object[] obfuscatedArgs = new Object[]{};

        try {
            // Invoked on the caller's instance with no arguments; the cast throws
            // ClassCastException for a non-String result.
            return (String)obfuscatedMethod2.invoke(instance, obfuscatedArgs);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
    }
}
