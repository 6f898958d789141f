package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveStringPairTwoCall {
    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * Looks up a two-parameter method by name on first use, caches it, then calls it with instance
     * and arg1 as the arguments.
     */
    public static String invokeStringPairTwo(Object instance, Object arg1) {
        try {
            Class cls = ReflectiveStringPairTwoCall.cachedClass;
            Method method = ReflectiveStringPairTwoCall.cachedMethod;
            // cachedMethod is assigned only after setAccessible, so failed resolution leaves it
            // null and the lookup is repeated on the next call.
            if (method == null) {
                String targetClassName = StringResolver.resolve("70500");
                String targetMethodName = StringResolver.resolve("70501");
                try {
                    cls = ReflectionUtils.forName(targetClassName);
                    ReflectiveStringPairTwoCall.cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Parameter types are resolved by name. Whatever forName throws here leaves
                // unchanged rather than as NoClassDefFoundError.
                Class<?>[] paramTypes = new Class<?>[] {
                    ReflectionUtils.forName(StringResolver.resolve("70502")),
                    ReflectionUtils.forName(StringResolver.resolve("70503"))
                };

                try {
                    // getMethod covers public methods, inherited ones included. Non-public ones
                    // come from the superclass walk below.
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
                ReflectiveStringPairTwoCall.cachedMethod = method;
            }
            try {
                // The receiver is cls. Method.invoke ignores it only for a static method, so
                // instance and arg1 fill the two parameters.
                return (String) method.invoke(cls, instance, arg1);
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
