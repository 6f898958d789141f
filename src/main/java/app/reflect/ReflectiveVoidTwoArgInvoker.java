/*
 * Resolves, caches and calls a two-parameter void method. The class name, the method name and both
 * parameter types come from StringResolver keys. ReflectionUtils.getMethod is tried first, then
 * findDeclaredMethod on the class and each superclass. Exceptions propagate through the declared
 * throws Throwable, not through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Invokes a two-argument void method that is looked up by reflection.
 */
public class ReflectiveVoidTwoArgInvoker {
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Class cachedClass;

    /**
     * Null until the first lookup completes. It is set only after the method has been made
     * accessible.
     */
    @SuppressWarnings("rawtypes")
    private static Method cachedMethod;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void callVoidWithTwoArgs(
            Object override,
            Object arg1,
            Object arg2)
            throws Throwable {
        Class<?> cls = cachedClass;
        @SuppressWarnings("rawtypes")
        Method method = cachedMethod;
        if (method == null) {
            String tint = StringResolver.resolve("40304");
            String tint1 = StringResolver.resolve("40305");
            try {
                cachedClass = cls = ReflectionUtils.forName(tint);
            } catch (ClassNotFoundException ignored) {
                throw new NoClassDefFoundError(ignored.getMessage());
            }
            // Parameter types are matched by position: the first key gives arg1's type and the
            // second gives arg2's.
            Class<?>[] tintArray = new Class<?>[2];
            tintArray[0] = ReflectionUtils.forName(StringResolver.resolve("40306"));
            // Both loads sit outside the ClassNotFoundException handler, so a missing type reaches
            // the caller unconverted.
            tintArray[1] = ReflectionUtils.forName(StringResolver.resolve("40307"));
            try {
                method = ReflectionUtils.getMethod(cls, tint1, tintArray);
            } catch (NoSuchMethodException noSuchException) {
                // Walk up the hierarchy until the declared method is found
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(
                                cls, tint1, tintArray);
                        break;
                    }
                    catch (NoSuchMethodException ignored) {
                    }
                    cls = cls.getSuperclass();
                }
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        
        // The argument order must mirror the parameter-type order above.
        Object[] execResult = new Object[2];
        execResult[0] = arg1;
        execResult[1] = arg2;
        try {
            method.invoke(override, execResult);
        } catch (InvocationTargetException invocationTargetException) {
            // Surfaces the target's own exception to callers.
            throw invocationTargetException.getCause();
        }
    }
}
