/*
 * Calls a parameterless method on the given instance and returns its result as an Integer. On the
 * first call, invokeForInteger loads the class named through StringResolver, searches public
 * methods first and then declared methods up the superclass chain, and caches the accessible
 * Method. Later calls reuse that Method directly.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntegerNoArgInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * There is no catch-all here, so failures propagate directly under throws Throwable. A null
     * result is returned as is, because nothing unboxes it.
     */
    public static Integer invokeForInteger(Object instance) throws Throwable {
        Class obfuscatedClass = cachedClass;
        Method obfuscatedMethod = cachedMethod;
        if (obfuscatedMethod == null) {
            String className = StringResolver.resolve("50430");
            String methodName = StringResolver.resolve("50431");

            try {
                obfuscatedClass = cachedClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException ex) {
                String obfuscatedMessage = ex.getMessage();
                throw new NoClassDefFoundError(obfuscatedMessage);
            }

            // An empty type array makes the search match only a no-argument overload.
            Class[] obfuscatedParameters = new Class[]{};

            try {
                obfuscatedMethod = ReflectionUtils.getMethod(obfuscatedClass, methodName, obfuscatedParameters);
            } catch (NoSuchMethodException ex) {
                while (true) {
                    try {
                        obfuscatedMethod = ReflectionUtils.findDeclaredMethod(obfuscatedClass, methodName, obfuscatedParameters);
                        break;
                    } catch (NoSuchMethodException ex2) {
                        // Tries the parent class next when the current one declares no matching
                        // method.
                        obfuscatedClass = obfuscatedClass.getSuperclass();
                    }
                }
            }

            obfuscatedMethod.setAccessible(true);
            cachedMethod = obfuscatedMethod;
        }

        Object[] obfuscatedArgs = new Object[]{};

        try {
            // The caller's instance is the receiver, and no arguments are passed.
            return (Integer)obfuscatedMethod.invoke(instance, obfuscatedArgs);
        } catch (InvocationTargetException ex) {
            // Replaces the reflection wrapper with the exception the method threw.
            throw ex.getCause();
        }
    }
}
