/*
 * Invokes a no-argument method returning int on the given receiver, looked up once by names from
 * StringResolver and cached in a static field. Lookup tries ReflectionUtils.getMethod, then
 * declared methods up the class hierarchy, before enabling access. Exceptions thrown by the target
 * reach the caller as themselves, checked or not.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveIntCall {
    private static Class targetClass;
    private static Method targetMethod;

    public static int invokeForInt(Object obj) {
        try {
            Class cls = targetClass;
            Method method = targetMethod;
            // Lookup runs only while nothing is cached, so its cost is paid until one call
            // resolves the Method.
            if (method == null) {
                String className = StringResolver.resolve("67690");
                String methodName = StringResolver.resolve("67691");
                try {
                    cls = ReflectionUtils.forName(className);
                    targetClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class searchClass = cls;
                Class[] parameterTypes = new Class[0];
                try {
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
                // Enables calls to non-public methods; it must come before caching so later calls
                // can skip it.
                method.setAccessible(true);
                targetMethod = method;
            }
            Object[] args = new Object[0];
            try {
                // Method.invoke returns a boxed Integer; the cast unboxes it, and a null result
                // would throw NullPointerException.
                return (int) method.invoke(obj, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the throwable leaves as is without wrapping.
        throw (T) thrown;
    }
}
