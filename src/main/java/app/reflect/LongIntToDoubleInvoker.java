/*
 * Calls, through reflection, a method taking (long, int) and returning a double, with the class
 * and method names read from StringResolver under fixed keys. The first call loads the class,
 * finds the method on it or a superclass, makes it accessible and caches it in a static field.
 * Later calls box the two arguments and invoke. The called method's own exceptions are unwrapped,
 * and all failures pass through rethrow undeclared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class LongIntToDoubleInvoker {

    private static Class cachedClass;
    /**
     * Resolution is skipped only once cachedMethod is non-null; a lookup that threw leaves it
     * null, so the next call retries.
     */
    private static Method cachedMethod;

    /**
     * The Class is passed as the receiver, which Method.invoke ignores only for a static method,
     * so the resolved method must be static.
     */
    public static double invokeLongIntToDouble(long arg0, int arg1) {
        try {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("67282");
                String methodName = StringResolver.resolve("67283");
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
                            // Reached when getMethod fails; each miss moves clazz up one
                            // superclass until a class declares the method.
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
            // For example, invokeLongIntToDouble(5L, 2) builds args {Long 5, Integer 2}, which
            // invoke unboxes to (long, int).
            args[0] = arg0;
            args[1] = arg1;
            Object result;
            try {
                result = method.invoke(clazz, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // invoke returns the double boxed as a Double, and this cast unboxes it.
            return (Double) result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
