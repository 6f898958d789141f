/*
 * Calls, through reflection, a method that takes three objects, with the class name, method name
 * and all three parameter types read from StringResolver under fixed keys. The first call resolves
 * the class and parameter types, finds the method on the class or a superclass, makes it
 * accessible and caches it. Later calls pass the three arguments straight to invoke and return
 * whatever it returns. Every failure leaves through rethrow unchanged.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ThreeObjectsInvoker {

    private static Class cachedClass;
    /**
     * A null cachedMethod makes the next call resolve everything again, including after a lookup
     * that threw.
     */
    private static Method cachedMethod;

    /**
     * The Class is passed as the receiver, which Method.invoke ignores only for a static method,
     * so the resolved method must be static; each argument must be an instance of its resolved
     * parameter type, or invoke rejects it.
     */
    public static Object invokeWithThreeObjects(Object arg0, Object arg1, Object arg2) {
        try {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("66914");
                String methodName = StringResolver.resolve("66915");
                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // A ClassNotFoundException from any of these three lookups is not converted to
                // NoClassDefFoundError; it reaches the caller as is through rethrow.
                Class[] parameterTypes = {
                        ReflectionUtils.forName(StringResolver.resolve("66916")),
                        ReflectionUtils.forName(StringResolver.resolve("66917")),
                        ReflectionUtils.forName(StringResolver.resolve("66918"))
                };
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
            args[0] = arg0;
            args[1] = arg1;
            args[2] = arg2;
            Object result;
            try {
                result = method.invoke(clazz, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The result is returned as invoke gives it, so a method with a primitive return type
            // yields its boxed value and a void method yields null.
            return result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
