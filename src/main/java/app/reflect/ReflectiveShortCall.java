/*
 * Invokes a no-argument method returning short on the given receiver. The first call resolves the
 * class and method names through StringResolver, searches with ReflectionUtils, enables access and
 * caches the Method statically. Later calls go straight to invoke. Failures reach the caller
 * unwrapped, with checked exceptions passed through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveShortCall {
    private static Class targetClass;
    private static Method targetMethod;

    public static short invokeForShort(Object obj) {
        try {
            Class cls = targetClass;
            Method method = targetMethod;
            if (method == null) {
                String className = StringResolver.resolve("67772");
                String methodName = StringResolver.resolve("67773");
                try {
                    cls = ReflectionUtils.forName(className);
                    targetClass = cls;
                } catch (ClassNotFoundException e) {
                    // Turns a missing class into NoClassDefFoundError with the same message.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class searchClass = cls;
                Class[] parameterTypes = new Class[0];
                try {
                    // The declared-method search over superclasses runs only if this lookup throws
                    // NoSuchMethodException.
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
                // Cached only after setAccessible, so later calls never see an inaccessible
                // Method.
                targetMethod = method;
            }
            Object[] args = new Object[0];
            try {
                // Unboxes the Short from invoke; a null return would throw NullPointerException.
                return (short) method.invoke(obj, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            // rethrow throws and never returns; the throw keyword here only satisfies flow
            // analysis.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
