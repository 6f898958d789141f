package app.reflect;

import com.getcapacitor.JSArray;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveJsArrayCall {
    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * Calls a two-parameter method on instance with arg1 and arg2, resolved by name once and
     * cached, and returns the result as a JSArray.
     */
    public static JSArray invokeForJsArray(Object instance, Object arg1, Object arg2) {
        try {
            Class cls = ReflectiveJsArrayCall.cachedClass;
            Method method = ReflectiveJsArrayCall.cachedMethod;
            // The cache is filled only after setAccessible succeeds, so any failure while
            // resolving leaves it null and is retried next time.
            if (method == null) {
                String targetClassName = StringResolver.resolve("70659");
                String targetMethodName = StringResolver.resolve("70660");
                try {
                    cls = ReflectionUtils.forName(targetClassName);
                    ReflectiveJsArrayCall.cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Both parameter types are loaded by name. A failure here propagates as thrown,
                // not converted to NoClassDefFoundError.
                Class<?>[] paramTypes = new Class<?>[] {
                    ReflectionUtils.forName(StringResolver.resolve("70661")),
                    ReflectionUtils.forName(StringResolver.resolve("70662"))
                };

                try {
                    // getMethod finds public methods, inherited ones included. Non-public ones are
                    // found only by walking up from cls.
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
                ReflectiveJsArrayCall.cachedMethod = method;
            }
            try {
                // A non-JSArray result fails the cast with ClassCastException. Null is returned as
                // is.
                return (JSArray) method.invoke(instance, arg1, arg2);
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
