package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Resolves a method taking a single int once, caches it, and calls it on instance.
 */
public class ReflectiveIntArgCall {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static Object invokeWithInt(Object instance, int arg1) {
        try {
            Class cls = ReflectiveIntArgCall.cachedClass;
            Method method = ReflectiveIntArgCall.cachedMethod;
            // cachedMethod is written only after setAccessible, so any failure before that leaves
            // it null and the next call retries.
            if (method == null) {
                String targetClassName = StringResolver.resolve("70241");
                String targetMethodName = StringResolver.resolve("70242");
                try {
                    cls = ReflectionUtils.forName(targetClassName);
                    ReflectiveIntArgCall.cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // The primitive int.class must match the declared parameter. Integer.class would
                // not find an int parameter.
                Class<?>[] paramTypes = new Class<?>[] { int.class };

                try {
                    // Public methods, inherited ones included, are found here. Non-public ones are
                    // found only by the walk below.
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
                ReflectiveIntArgCall.cachedMethod = method;
            }
            try {
                // arg1 is boxed to Integer here and unboxed by invoke for the int parameter.
                return method.invoke(instance, arg1);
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
