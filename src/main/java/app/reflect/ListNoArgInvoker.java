/*
 * Calls a parameterless method on an object and returns the result as a raw List. On the first
 * call, invokeForList resolves the class and method names through StringResolver and loads the
 * class. It finds the method by a public lookup, or else by searching declared methods up the
 * superclass chain, and caches it after making it accessible. Every later call skips straight to
 * invoke, and any exception leaves through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ListNoArgInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * Only IllegalAccessException is declared, but rethrow lets other checked exceptions out
     * unchanged as well.
     */
    public static List invokeForList(Object instance) throws IllegalAccessException {
        try {
            Class obfuscatedClass = cachedClass;
            Method obfuscatedMethod = cachedMethod;
            if (obfuscatedMethod == null) {
                String className = StringResolver.resolve("45195");
                String methodName = StringResolver.resolve("45196");

                try {
                    obfuscatedClass = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException ex) {
                    String filteredMessage = ex.getMessage();
                    // Converts a missing class into an error with the same message.
                    throw new NoClassDefFoundError(filteredMessage);
                }

                Class[] parameterTypes = new Class[]{};

                try {
                    obfuscatedMethod = ReflectionUtils.getMethod(obfuscatedClass, methodName, parameterTypes);
                } catch (NoSuchMethodException ex) {
                    while (true) {
                        try {
                            obfuscatedMethod = ReflectionUtils.findDeclaredMethod(obfuscatedClass, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException ex2) {
                            // Moves up one class per miss until some ancestor declares the method.
                            obfuscatedClass = obfuscatedClass.getSuperclass();
                        }
                    }
                }

                obfuscatedMethod.setAccessible(true);
                // Stored last, so a lookup that fails midway leaves the cache empty and is retried
                // on the next call.
                cachedMethod = obfuscatedMethod;
            }

            Object[] argumentsArray = new Object[]{};

            try {
                // The raw List cast checks no element types; a non-List result throws
                // ClassCastException.
                return (List)obfuscatedMethod.invoke(instance, argumentsArray);
            } catch (InvocationTargetException ex) {
                // The target's own exception is thrown in place of the reflective wrapper.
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
