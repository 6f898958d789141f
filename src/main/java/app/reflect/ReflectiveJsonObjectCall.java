package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import org.json.JSONObject;

/**
 * Calls a one-parameter method found by name on first use, passing instance as its argument, and
 * returns the result as a JSONObject.
 */
public class ReflectiveJsonObjectCall {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static JSONObject invokeForJsonObject(Object instance) {
        try {
            Class cls = ReflectiveJsonObjectCall.cachedClass;
            Method method = ReflectiveJsonObjectCall.cachedMethod;
            if (method == null) {
                String targetClassName = StringResolver.resolve("70321");
                String targetMethodName = StringResolver.resolve("70322");
                try {
                    cls = ReflectionUtils.forName(targetClassName);
                    ReflectiveJsonObjectCall.cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // A missing parameter type surfaces as whatever forName throws, not as
                // NoClassDefFoundError.
                Class<?>[] paramTypes = new Class<?>[] { ReflectionUtils.forName(StringResolver.resolve("70323")) };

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
                ReflectiveJsonObjectCall.cachedMethod = method;
            }
            try {
                // cls is the receiver and instance the only argument. Method.invoke disregards the
                // receiver only for a static method.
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
