package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveNoArgCall {
    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * Calls a no-argument method on instance, resolved by name on first use, and returns its raw
     * result.
     */
    public static Object invokeNoArgs(Object instance) {
        try {
            Class cls = ReflectiveNoArgCall.cachedClass;
            Method method = ReflectiveNoArgCall.cachedMethod;
            // Null means unresolved. The field is written only after setAccessible, so a failure
            // before that is retried on the next call.
            if (method == null) {
                String targetClassName = StringResolver.resolve("70693");
                String targetMethodName = StringResolver.resolve("70694");
                try {
                    cls = ReflectionUtils.forName(targetClassName);
                    ReflectiveNoArgCall.cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class<?>[] paramTypes = new Class<?>[0];

                try {
                    // Public methods, inherited ones included, resolve here. Non-public methods
                    // resolve only through the superclass walk.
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
                ReflectiveNoArgCall.cachedMethod = method;
            }
            try {
                // With no cast, any return value, including null, is handed back unchanged.
                return method.invoke(instance);
            } catch (InvocationTargetException e2) {
                // Unwrapping gives callers the target's own exception rather than the reflection
                // wrapper.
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
