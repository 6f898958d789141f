package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveQueryStringCall {
    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * Calls a no-argument method on instance, looked up by name on first use, and returns its
     * result as a String.
     */
    public static String invokeForQueryString(Object instance) {
        try {
            Class cls = ReflectiveQueryStringCall.cachedClass;
            Method method = ReflectiveQueryStringCall.cachedMethod;
            // cachedMethod stays null until setAccessible succeeds, so any failure during lookup
            // is retried on the next call.
            if (method == null) {
                String targetClassName = StringResolver.resolve("70397");
                String targetMethodName = StringResolver.resolve("70398");
                try {
                    cls = ReflectionUtils.forName(targetClassName);
                    ReflectiveQueryStringCall.cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class<?>[] paramTypes = new Class<?>[0];

                try {
                    // getMethod finds public members, inherited ones included. The fallback
                    // reaches non-public methods on cls or its superclasses.
                    method = ReflectionUtils.getMethod(cls, targetMethodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // Walk up the class hierarchy until a declared method matches
                    for (Class<?> current = cls; ; current = current.getSuperclass()) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(current, targetMethodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ignored) {
                        }
                    }
                }
                method.setAccessible(true);
                ReflectiveQueryStringCall.cachedMethod = method;
            }
            try {
                // A result that is not a String fails the cast. Null is returned unchanged.
                return (String) method.invoke(instance);
            } catch (InvocationTargetException e2) {
                throw e2.getCause();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
