/*
 * Calls, through reflection, a method taking (long, int, an object of a named class) and returning
 * an int. The target class, method name and third parameter type are all read from StringResolver
 * under fixed keys. The first call resolves them, finds the method on the class or a superclass
 * and caches it. Later calls only box the arguments and invoke. Every failure leaves through
 * rethrow unchanged.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class LongIntObjectToIntInvoker {

    private static Class cachedClass;
    /**
     * A null cachedMethod makes the next call resolve everything again, including after a lookup
     * that threw.
     */
    private static Method cachedMethod;

    /**
     * The Class is passed as the receiver, which Method.invoke ignores only for a static method,
     * so the resolved method must be static; arg2 must be an instance of the third parameter type,
     * or invoke rejects it.
     */
    public static int invokeLongIntObject(long arg0, int arg1, Object arg2) {
        try {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("67154");
                String methodName = StringResolver.resolve("67155");
                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // A ClassNotFoundException for the third parameter type is not turned into
                // NoClassDefFoundError; it reaches the caller as is through rethrow.
                Class[] parameterTypes = {long.class, int.class, ReflectionUtils.forName(StringResolver.resolve("67156"))};
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Walk up the class hierarchy until the declared method is found
                    while (true) {
                        try {
                            // If getMethod fails, this loop walks up from the loaded class until a
                            // class declares the method with these three parameter types.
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
            // For example, invokeLongIntObject(8L, 2, x) builds args {Long 8, Integer 2, x}, and
            // invoke unboxes the first two to long and int.
            args[0] = arg0;
            args[1] = arg1;
            args[2] = arg2;
            Object result;
            try {
                result = method.invoke(clazz, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The boxed Integer returned by invoke is unboxed here.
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
