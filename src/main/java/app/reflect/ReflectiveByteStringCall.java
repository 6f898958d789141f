/*
 * Invokes a method, found at run time, that takes one int and returns an okio ByteString, on the
 * receiver given. The first call resolves the class and method names through StringResolver and
 * caches the Method in a static field, so later calls only box the argument and invoke. Errors
 * from lookup or invocation reach the caller unwrapped and undeclared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import okio.ByteString;

public class ReflectiveByteStringCall {
    private static Class targetClass;
    /**
     * Stays null until a lookup completes, so a failed lookup is simply tried again on the next
     * call.
     */
    private static Method targetMethod;

    public static ByteString invokeForByteString(Object obj, int intArg) {
        try {
            Class cls = targetClass;
            Method method = targetMethod;
            if (method == null) {
                String className = StringResolver.resolve("68084");
                String methodName = StringResolver.resolve("68085");
                try {
                    cls = ReflectionUtils.forName(className);
                    targetClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class searchClass = cls;
                Class[] argTypes = new Class[1];
                // Matches only a primitive int parameter, not Integer.
                argTypes[0] = Integer.TYPE; /* int */
                Class[] parameterTypes = argTypes;
                try {
                    method = ReflectionUtils.getMethod(searchClass, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods, walking up the superclass chain
                    for (; ; ) {
                        try {
                            // Each pass checks one class; on a miss the search moves to the
                            // superclass and repeats until a lookup succeeds.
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
            Object[] args = new Object[]{Integer.valueOf(intArg)};
            try {
                return (ByteString) method.invoke(obj, args);
            } catch (InvocationTargetException e) {
                // Unwraps the target's own exception so callers see it instead of the reflection
                // wrapper.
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
