/*
 * Invokes a one-argument void method on _this, resolving it by reflection on the first call.
 * StringResolver supplies the class name, the method name and the parameter type.
 * ReflectionUtils.getMethod is tried first, then findDeclaredMethod on the class and each
 * superclass. Unlike the other invokers, callVoid declares throws Throwable, so checked exceptions
 * reach callers directly and must be handled there.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveVoidInvoker7 {
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Class cachedClass;

    /**
     * Null until the first lookup completes. It is written only after setAccessible.
     */
    @SuppressWarnings("rawtypes")
    private static Method cachedMethod;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void callVoid(
            Object _this,
            Object target)
            throws Throwable {
        Class<?> reflectedClass = cachedClass;
        @SuppressWarnings("rawtypes")
        Method firstInitMethod = cachedMethod;
        if (firstInitMethod == null) {
            String tint = StringResolver.resolve("51989");
            String tint1 = StringResolver.resolve("51990");
            Class<?> cls;
            try {
                cachedClass = cls = ReflectionUtils.forName(tint);
            } catch (ClassNotFoundException ignored) {
                // Converts a missing class into NoClassDefFoundError.
                throw new NoClassDefFoundError(ignored.getMessage());
            }
            Class<?>[] tintArray = new Class<?>[1];
            // This load is outside the handler above, so a missing parameter class reaches the
            // caller as ClassNotFoundException.
            tintArray[0] = ReflectionUtils.forName(StringResolver.resolve("51991"));
            try {
                firstInitMethod = ReflectionUtils.getMethod(cls, tint1, tintArray);
            } catch (NoSuchMethodException noSuchException) {
                // Walk up the hierarchy until the declared method is found
                while (true) {
                    try {
                        firstInitMethod = ReflectionUtils.findDeclaredMethod(
                                cls, tint1, tintArray);
                        break;
                    }
                    catch (NoSuchMethodException ignored) {
                    }
                    cls = cls.getSuperclass();
                }
            }
            firstInitMethod.setAccessible(true);
            cachedMethod = firstInitMethod;
        }
        
        Object[] toResolve = new Object[1];
        toResolve[0] = target;
        try {
            // Passes target as the only argument and discards the return value.
            firstInitMethod.invoke(_this, toResolve);
        } catch (InvocationTargetException invocationTargetException) {
            // Rethrows the target's own exception, which the throws Throwable clause lets through
            // unchanged.
            throw invocationTargetException.getCause();
        }
    }
}
