/*
 * Calls, through reflection, a method taking (long, int) and returning an int, with the class and
 * method names read from StringResolver under fixed keys. The first call loads the class, finds
 * the method on it or a superclass, makes it accessible and caches it in a static field. Later
 * calls box the two arguments and invoke. The target's own exceptions are unwrapped, and all
 * failures pass through rethrow without a throws clause.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class LongIntToIntCaller {

    private static Class cachedClass;
    /**
     * A null cachedMethod makes the call resolve again, so a lookup that threw earlier is retried.
     */
    private static Method cachedMethod;

    /**
     * The Class is passed as the receiver, which Method.invoke ignores only for a static method,
     * so the resolved method must be static.
     */
    public static int invokeLongIntToInt(long arg0, int arg1) {
        try {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("67322");
                String methodName = StringResolver.resolve("67323");
                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] parameterTypes = {long.class, int.class};
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Walk up the class hierarchy until the declared method is found
                    while (true) {
                        try {
                            // If getMethod fails, this loop tries the loaded class and then each
                            // superclass until one declares a method with this name and (long,
                            // int) parameters.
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
            Object[] args = new Object[2];
            // For example, invokeLongIntToInt(3L, 6) builds args {Long 3, Integer 6}, which invoke
            // unboxes to (long, int).
            args[0] = arg0;
            args[1] = arg1;
            Object result;
            try {
                result = method.invoke(clazz, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The Integer from invoke is unboxed to the int result.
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
