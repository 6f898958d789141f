/*
 * Hands two values to an instance method on target that takes two parameters of resolved types.
 * The class, method and both types are named through StringResolver keys. The method is resolved
 * by reflection on the first call and cached in a static field for later calls. Its return value
 * is discarded. Throwable is declared, so all failures propagate, with the invoked method's
 * exception unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ShapePairSetter {
    private static Class<?> targetClass;
    /**
     * Remains null after a failed lookup, so resolution is attempted again on the next call.
     */
    private static Method cachedMethod;

    public static void applyPair(Object target, Object spec1, Object spec2) throws Throwable {
        Class<?> clazz = targetClass;
        Method method = cachedMethod;
        if (method == null) {
            String className = StringResolver.resolve("62661");
            String methodName = StringResolver.resolve("62662");
            Class<?> resultClass = null;
            try {
                Class<?> resolvedClass = ReflectionUtils.forName(className);
                targetClass = resolvedClass;
                resultClass = resolvedClass;
            } catch (ClassNotFoundException classNotFoundException) {
                NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError(classNotFoundException.getMessage());
                // A missing class is reported as an unchecked Error with its message kept.
                throw noClassDefFoundError;
            }
            // Each parameter type is loaded separately. A ClassNotFoundException here is not
            // wrapped and goes straight to the caller.
            Class<?>[] paramTypes = new Class[]{ReflectionUtils.forName(StringResolver.resolve("62663")), ReflectionUtils.forName(StringResolver.resolve("62664"))};
            try {
                // If the public lookup fails, the loop tries declared methods on resultClass and
                // each of its superclasses in turn.
                method = ReflectionUtils.getMethod(resultClass, methodName, paramTypes);
            } catch (NoSuchMethodException noSuchMethodException) {
                // Fall back to declared methods, walking up the class hierarchy
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(resultClass, methodName, paramTypes);
                        break;
                    } catch (NoSuchMethodException noSuchMethodException2) {
                        resultClass = resultClass.getSuperclass();
                    }
                }
            }
            // Lets a non-public match from the walk be invoked.
            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] args = new Object[]{spec1, spec2};
        try {
            // spec1 and spec2 must match the two resolved parameter types, in that order. Any
            // result is dropped.
            method.invoke(target, args);
        } catch (InvocationTargetException invocationTargetException) {
            // The caller sees the method's own exception, not the reflection wrapper.
            throw invocationTargetException.getCause();
        }
    }
}
