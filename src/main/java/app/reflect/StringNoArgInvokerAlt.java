/*
 * Returns the String produced by a parameterless method that is called reflectively on the given
 * instance. The first call to invokeForStringAlt resolves the class and method names through
 * StringResolver and loads the class. It looks the method up publicly or among declared methods up
 * the superclass chain, makes it accessible, and caches it. Later calls only build the empty
 * argument array and invoke. Failures reach the caller unchanged through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class StringNoArgInvokerAlt {
    private static Class cachedClass;
    /**
     * Stays null until the first successful lookup, which is how a later call knows the lookup can
     * be skipped.
     */
    private static Method cachedMethod;

    /**
     * Declares only IllegalAccessException, though any checked exception can escape through
     * rethrow.
     */
    public static String invokeForStringAlt(Object instance) throws IllegalAccessException {
        try {
            Class obfuscatedClass = cachedClass;
            Method obfuscatedMethod = cachedMethod;
            if (obfuscatedMethod == null) {
                String className = StringResolver.resolve("45245");
                String methodName = StringResolver.resolve("45246");

                try {
                    obfuscatedClass = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException ex) {
                    String filteredMsg = ex.getMessage();
                    throw new NoClassDefFoundError(filteredMsg);
                }

                // An empty array restricts the match to the no-argument method.
                Class[] paramTypes = new Class[]{};

                try {
                    obfuscatedMethod = ReflectionUtils.getMethod(obfuscatedClass, methodName, paramTypes);
                } catch (NoSuchMethodException ex) {
                    while (true) {
                        try {
                            obfuscatedMethod = ReflectionUtils.findDeclaredMethod(obfuscatedClass, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ex2) {
                            // Steps to the superclass when the current class declares no match.
                            obfuscatedClass = obfuscatedClass.getSuperclass();
                        }
                    }
                }

                obfuscatedMethod.setAccessible(true);
                cachedMethod = obfuscatedMethod;
            }

            Object[] argsReference = new Object[]{};

            try {
                // The result is not unboxed, so a null return is passed back as null.
                return (String)obfuscatedMethod.invoke(instance, argsReference);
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
