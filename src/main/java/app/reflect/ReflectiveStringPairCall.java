package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Resolves a two-parameter method by name on first use, caches it, then calls it with instance and
 * arg1 as the arguments.
 */
public class ReflectiveStringPairCall {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static String invokeStringPair(Object instance, Object arg1) {
        try {
            Class cls = ReflectiveStringPairCall.cachedClass;
            Method method = ReflectiveStringPairCall.cachedMethod;
            // cachedMethod is stored only after setAccessible succeeds, so a failed lookup leaves
            // it null and the next call repeats the whole resolution.
            if (method == null) {
                String targetClassName = StringResolver.resolve("70153");
                String targetMethodName = StringResolver.resolve("70154");
                try {
                    cls = ReflectionUtils.forName(targetClassName);
                    ReflectiveStringPairCall.cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Whatever forName throws for a parameter type leaves unchanged, without the
                // NoClassDefFoundError conversion used for the target class.
                Class<?>[] paramTypes = new Class<?>[] {
                    ReflectionUtils.forName(StringResolver.resolve("70155")),
                    ReflectionUtils.forName(StringResolver.resolve("70156"))
                };

                try {
                    // getMethod sees public methods, inherited ones included; non-public ones are
                    // reached only by the superclass walk below.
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
                ReflectiveStringPairCall.cachedMethod = method;
            }
            try {
                // cls is the receiver, not instance. Method.invoke ignores the receiver only when
                // the method is static. A null result passes the String cast.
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
        // The cast is erased, so the throwable leaves unchanged, checked or not. Callers write
        // throw rethrow(...) so the compiler sees no fall-through.
        throw (T) thrown;
    }
}
