/*
 * Calls, through reflection, a method taking (long, int, double) and returning an int, with the
 * class and method names read from StringResolver under fixed keys. The first call resolves the
 * class, searches for the method on it and up its superclasses, makes the method accessible and
 * caches it. Later calls skip straight to boxing the three arguments and invoking. Any failure is
 * rethrown unchanged, with the target's own exception unwrapped first.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class LongIntDoubleInvoker {

    private static Class cachedClass;
    /**
     * Resolution runs again on any call that finds cachedMethod still null, including after a
     * lookup that threw.
     */
    private static Method cachedMethod;

    /**
     * The Class object is passed as the receiver, which Method.invoke ignores only for a static
     * method, so the resolved method must be static.
     */
    public static int invokeLongIntDouble(long arg0, int arg1, double arg2) {
        try {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("66991");
                String methodName = StringResolver.resolve("66992");
                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] parameterTypes = {long.class, int.class, double.class};
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Walk up the class hierarchy until the declared method is found
                    while (true) {
                        try {
                            // If getMethod fails, this loop walks from the loaded class up through
                            // its superclasses until one declares a method with this name and
                            // these parameter types.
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
            Object[] args = new Object[3];
            // For example, invokeLongIntDouble(7L, 3, 0.5) builds args {Long 7, Integer 3, Double
            // 0.5}, which invoke unboxes to (long, int, double).
            args[0] = arg0;
            args[1] = arg1;
            args[2] = arg2;
            Object result;
            try {
                result = method.invoke(clazz, args);
            } catch (InvocationTargetException e) {
                // Unwrapping makes the caller see the called method's own exception instead of
                // InvocationTargetException.
                throw e.getCause();
            }
            // invoke returns the int result boxed, and this cast unboxes it.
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
