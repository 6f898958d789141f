package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import org.json.JSONObject;

public class ReflectiveJsonObjectAltCall {
    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * Calls a one-parameter method resolved by name on first use, passing instance as its
     * argument, and returns the result as a JSONObject.
     */
    public static JSONObject invokeForJsonObjectAlt(Object instance) {
        try {
            Class cls = ReflectiveJsonObjectAltCall.cachedClass;
            Method method = ReflectiveJsonObjectAltCall.cachedMethod;
            if (method == null) {
                String targetClassName = StringResolver.resolve("70548");
                String targetMethodName = StringResolver.resolve("70549");
                try {
                    cls = ReflectionUtils.forName(targetClassName);
                    ReflectiveJsonObjectAltCall.cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // If the parameter type cannot be loaded, that exception propagates as is, not
                // wrapped in NoClassDefFoundError.
                Class<?>[] paramTypes = new Class<?>[] { ReflectionUtils.forName(StringResolver.resolve("70550")) };

                try {
                    method = ReflectionUtils.getMethod(cls, targetMethodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // Walk up the class hierarchy until a declared method matches
                    for (; ; cls = cls.getSuperclass()) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, targetMethodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ignored) {
                        }
                    }
                }
                method.setAccessible(true);
                ReflectiveJsonObjectAltCall.cachedMethod = method;
            }
            try {
                // cls is the receiver and instance the sole argument. Method.invoke disregards the
                // receiver only when the method is static.
                return (JSONObject) method.invoke(cls, instance);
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
