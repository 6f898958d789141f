package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveStringPairAltCall {
    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * Resolves a two-parameter method by name once, caches it, and calls it with instance and arg1
     * as the arguments.
     */
    public static String invokeStringPairAlt(Object instance, Object arg1) {
        try {
            Class cls = ReflectiveStringPairAltCall.cachedClass;
            Method method = ReflectiveStringPairAltCall.cachedMethod;
            // The cache is written last, after setAccessible, so a lookup that throws leaves it
            // null and the next call starts over.
            if (method == null) {
                String targetClassName = StringResolver.resolve("70449");
                String targetMethodName = StringResolver.resolve("70450");
                try {
                    cls = ReflectionUtils.forName(targetClassName);
                    ReflectiveStringPairAltCall.cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Both parameter types are resolved by name. A failure here propagates as thrown,
                // without the NoClassDefFoundError conversion.
                Class<?>[] paramTypes = new Class<?>[] {
                    ReflectionUtils.forName(StringResolver.resolve("70451")),
                    ReflectionUtils.forName(StringResolver.resolve("70452"))
                };

                try {
                    // Public and inherited public methods are found here. Non-public ones only
                    // through the superclass walk.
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
                ReflectiveStringPairAltCall.cachedMethod = method;
            }
            try {
                // cls is passed as the receiver. Method.invoke ignores it only when the method is
                // static, leaving instance and arg1 as the parameters.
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
