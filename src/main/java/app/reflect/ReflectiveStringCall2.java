package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveStringCall2 {
    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * Calls a no-argument method on instance, resolved by name once and cached, and returns the
     * result cast to String.
     */
    public static String invokeForString(Object instance) {
        try {
            Class cls = ReflectiveStringCall2.cachedClass;
            Method method = ReflectiveStringCall2.cachedMethod;
            // The cache is filled only after setAccessible succeeds, so a failed resolution leaves
            // it null and is redone next time.
            if (method == null) {
                String targetClassName = StringResolver.resolve("70361");
                String targetMethodName = StringResolver.resolve("70362");
                try {
                    cls = ReflectionUtils.forName(targetClassName);
                    ReflectiveStringCall2.cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class<?>[] paramTypes = new Class<?>[0];

                try {
                    // Public methods, inherited ones included, resolve here. Non-public ones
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
                ReflectiveStringCall2.cachedMethod = method;
            }
            try {
                // A non-String result throws ClassCastException. Null passes through.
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
