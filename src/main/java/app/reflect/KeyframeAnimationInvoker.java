/*
 * Obtains a BaseKeyframeAnimation from an object by invoking, through reflection, a no-argument
 * method whose class and name StringResolver provides for fixed keys. The lookup runs once, while
 * cachedMethod is null: it loads the class and tries getMethod. If that fails, it searches
 * declared methods up through the superclasses, then makes the Method accessible and caches it.
 */
package app.reflect;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class KeyframeAnimationInvoker {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static BaseKeyframeAnimation readKeyframeAnimation(Object thisObject) throws Throwable {
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            try {
                clazz = cachedClass = ReflectionUtils.forName(StringResolver.resolve("40927"));
            } catch (ClassNotFoundException e) {
                // A missing class is rethrown as NoClassDefFoundError, matching what a direct
                // reference would raise.
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = {};
            try {
                method = ReflectionUtils.getMethod(clazz, StringResolver.resolve("40928"), parameterTypes);
            } catch (NoSuchMethodException e1) {
                // Walk up the class hierarchy until the declared method is found.
                do {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(clazz, StringResolver.resolve("40928"), parameterTypes);
                        break;
                    } catch (NoSuchMethodException e2) {
                    }
                    // The search walks one superclass up after each miss and stops at the first
                    // class that declares the method.
                    clazz = clazz.getSuperclass();
                } while (true);
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] args = {};
        try {
            // The cast throws ClassCastException for a result that is not a BaseKeyframeAnimation;
            // null is returned unchanged.
            return (BaseKeyframeAnimation) method.invoke(thisObject, args);
        } catch (InvocationTargetException e3) {
            // Unwrapping the cause lets callers handle the target's exception directly.
            throw e3.getCause();
        }
    }

}
