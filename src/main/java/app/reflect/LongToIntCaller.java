/*
 * Calls, through reflection, a method taking one long and returning an int, with the class and
 * method names read from StringResolver under fixed keys. The first call loads the class, finds
 * the method on it or a superclass, makes it accessible and caches it in a static field. Later
 * calls box the argument and invoke. The called method's own exceptions are unwrapped, and all
 * failures pass through rethrow undeclared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class LongToIntCaller {

    private static Class cachedClass;
    /**
     * A null cachedMethod causes resolution on the next call, including after a lookup that threw.
     */
    private static Method cachedMethod;

    /**
     * The Class is passed as the receiver, which Method.invoke ignores only for a static method,
     * so the resolved method must be static.
     */
    public static int invokeLong(long arg0) {
        try {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("67241");
                String methodName = StringResolver.resolve("67242");
                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] parameterTypes = {long.class};
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Walk up the class hierarchy until the declared method is found
                    while (true) {
                        try {
                            // If getMethod fails, this loop walks from the loaded class up its
                            // superclasses until one declares a method with a single long
                            // parameter.
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException ignored) {
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                cachedMethod = method;
            }
            Object[] args = new Object[1];
            // For example, invokeLong(100L) builds args {Long 100}, which invoke unboxes to long.
            args[0] = arg0;
            Object result;
            try {
                result = method.invoke(clazz, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // invoke returns the int boxed as an Integer, and this cast unboxes it.
            return (Integer) result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
