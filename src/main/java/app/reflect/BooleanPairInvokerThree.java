/*
 * Invokes a two-argument method found by reflection and returns its boolean result. The first call
 * to testPairThree resolves the names through StringResolver, loads the class and both parameter
 * types, searches public then declared methods up the superclass chain, and stores the accessible
 * Method. Later calls read the static fields and go straight to invoke. Errors pass to the caller
 * unwrapped through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanPairInvokerThree {
    /**
     * Assigned as soon as loading succeeds, before the method is found, so it can be set while
     * cachedMethod is still null.
     */
    private static Class cachedClass;
    private static Method cachedMethod;

    public static boolean testPairThree(Object instance, Object param1) throws ClassNotFoundException, IllegalAccessException {
        try {
            Class obfuscatedClass = cachedClass;
            Method obfuscatedMethod = cachedMethod;
            if (obfuscatedMethod == null) {
                String obfuscatedClassName = StringResolver.resolve("45070");
                String obfuscatedMethodName = StringResolver.resolve("45071");

                try {
                    obfuscatedClass = cachedClass = ReflectionUtils.forName(obfuscatedClassName);
                } catch (ClassNotFoundException ex) {
                    String obfuscatedMessage = ex.getMessage();
                    throw new NoClassDefFoundError(obfuscatedMessage);
                }

                // The parameter types are loaded outside the NoClassDefFoundError conversion, so a
                // missing parameter class escapes as ClassNotFoundException.
                Class[] obfuscatedParameters = new Class[]{ReflectionUtils.forName(StringResolver.resolve("45072")), ReflectionUtils.forName(StringResolver.resolve("45073"))};

                try {
                    obfuscatedMethod = ReflectionUtils.getMethod(obfuscatedClass, obfuscatedMethodName, obfuscatedParameters);
                } catch (NoSuchMethodException ex) {
                    while (true) {
                        try {
                            obfuscatedMethod = ReflectionUtils.findDeclaredMethod(obfuscatedClass, obfuscatedMethodName, obfuscatedParameters);
                            break;
                        } catch (NoSuchMethodException ex2) {
                            obfuscatedClass = obfuscatedClass.getSuperclass();
                        }
                    }
                }

                // Required before invoking a method that is not public.
                obfuscatedMethod.setAccessible(true);
                cachedMethod = obfuscatedMethod;
            }

            Object[] obfuscatedArgs = new Object[]{instance, param1};

            try {
                // The cast unboxes to boolean, so a null return from the target throws
                // NullPointerException.
                return (Boolean)obfuscatedMethod.invoke(obfuscatedClass, obfuscatedArgs);
            } catch (InvocationTargetException ex) {
                // The exception thrown inside the target replaces the InvocationTargetException
                // wrapper.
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
