/*
 * Gets a Lottie BaseKeyframeAnimation from the target by calling a no-argument instance method
 * through reflection. The class and method names are resolved through StringResolver on the first
 * call. The method is found with getMethod or by a declared-method search up the superclass chain,
 * made accessible and cached in static fields. The throws IllegalAccessException clause does not
 * limit what leaves, because rethrowUnchecked can throw any Throwable.
 */
package app.reflect;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class KeyframeAnimationAccessor {

    private static Class<?> targetClass;
    private static Method targetMethod;

    public static BaseKeyframeAnimation getKeyframeAnimation(Object target) throws IllegalAccessException {
        try {
            Class<?> cls = targetClass;
            Method methodReflect = targetMethod;
            if (methodReflect == null) {
                String className = StringResolver.resolve("40391");
                String methodName = StringResolver.resolve("40392");
                try {
                    cls = ReflectionUtils.forName(className);
                    // Stored before the method lookup, so a failed lookup still leaves the class
                    // cached, with targetMethod null for a retry.
                    targetClass = cls;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                Class<?>[] paramTypes = {};
                Class<?> tempCls = cls;
                try {
                    methodReflect = ReflectionUtils.getMethod(tempCls, methodName, paramTypes);
                } catch (NoSuchMethodException ex) {
                    // Fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        try {
                            methodReflect = ReflectionUtils.findDeclaredMethod(tempCls, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ex1) {
                            tempCls = tempCls.getSuperclass();
                        }
                    }
                }
                // Required so a non-public method found by the fallback search can be invoked.
                methodReflect.setAccessible(true);

                targetMethod = methodReflect;
            }
            Object[] args = {  };
            try {
                // A null result passes through. A result of another type throws
                // ClassCastException, and the outer catch rethrows it.
                return (BaseKeyframeAnimation<?, ?>) methodReflect.invoke(target, args);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
        } catch (Throwable ex) {
            rethrowUnchecked(ex);
            // Never reached, because rethrowUnchecked always throws; it only satisfies the
            // compiler.
            return null;
        }
    }

    /**
     * Erasure turns the cast to T into a no-op, so the original Throwable is thrown unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable ex) throws T {
        throw (T)ex;
    }
}
