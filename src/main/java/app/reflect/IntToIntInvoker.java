/*
 * Calls, through reflection, a method that takes one int and returns an int. The class name and
 * method name are read from StringResolver under fixed keys. The first call loads the class, finds
 * the method and caches both in static fields, and later calls only box the argument and invoke.
 * Every failure, checked or not, leaves through rethrow unchanged, so the public method declares
 * no exceptions.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntToIntInvoker {

    private static Class cachedClass;
    /**
     * cachedMethod being non-null is what skips resolution; cachedClass is written before the
     * method search, so a failed search is retried on the next call.
     */
    private static Method cachedMethod;

    /**
     * The Class object is passed to invoke as the receiver, and Method.invoke ignores the receiver
     * only for a static method, so the resolved method must be static.
     */
    public static int invokeIntToInt(int arg0) {
        try {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("68732");
                String methodName = StringResolver.resolve("68733");
                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    // A missing class surfaces as an unchecked NoClassDefFoundError carrying the
                    // original message.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] parameterTypes = {int.class};
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Walk up the class hierarchy until the declared method is found
                    while (true) {
                        try {
                            // When getMethod fails, this loop tries the loaded class and then each
                            // superclass in turn, stopping at the first class that declares the
                            // method; clazz ends as that declaring class.
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException ignored) {
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                // setAccessible is needed because the declared-method search can return a method
                // that is not public.
                method.setAccessible(true);
                cachedMethod = method;
            }
            Object[] args = new Object[1];
            // For example, invokeIntToInt(42) builds args {Integer 42}, which invoke unboxes to
            // match the int parameter.
            args[0] = arg0;
            Object result;
            try {
                result = method.invoke(clazz, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // invoke returns the int result boxed as an Integer, which this cast unboxes.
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
