/*
 * Invokes a no-argument method that returns a byte array on the given receiver, with the class and
 * method resolved by name on first use. StringResolver supplies both names, and ReflectionUtils
 * finds the class and method. The Method is made accessible and cached statically. Every failure
 * leaves through rethrow as an unchecked throw.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveBytesCall {
    private static Class targetClass;
    /**
     * Set only after setAccessible succeeds, so a cached Method can always be invoked as is.
     */
    private static Method targetMethod;

    public static byte[] invokeForBytes(Object obj) {
        try {
            Class cls = targetClass;
            Method method = targetMethod;
            if (method == null) {
                String className = StringResolver.resolve("67612");
                String methodName = StringResolver.resolve("67613");
                try {
                    cls = ReflectionUtils.forName(className);
                    targetClass = cls;
                } catch (ClassNotFoundException e) {
                    // A missing class surfaces as NoClassDefFoundError carrying the original
                    // message.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class searchClass = cls;
                Class[] parameterTypes = new Class[0];
                try {
                    // Only a NoSuchMethodException from this first lookup starts the
                    // declared-method search up the superclass chain.
                    method = ReflectionUtils.getMethod(searchClass, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods, walking up the superclass chain
                    for (; ; ) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(searchClass, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException e2) {
                            searchClass = searchClass.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                targetMethod = method;
            }
            Object[] args = new Object[0];
            try {
                // A return value of any other type throws ClassCastException here.
                return (byte[]) method.invoke(obj, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
