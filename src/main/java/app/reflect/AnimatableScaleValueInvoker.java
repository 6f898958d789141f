/*
 * Returns an AnimatableScaleValue obtained by invoking, on the given object, a parameterless
 * method named through StringResolver. Class and method are resolved once, when cachedMethod is
 * null, by trying getMethod and then searching declared methods from the loaded class toward its
 * superclasses. The found Method is made accessible and kept in a static field.
 */
package app.reflect;

import com.airbnb.lottie.model.animatable.AnimatableScaleValue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class AnimatableScaleValueInvoker {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static AnimatableScaleValue readAnimatableScaleValue(Object thisObject) throws Throwable {
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            try {
                // ClassNotFoundException becomes NoClassDefFoundError, matching the error a
                // missing class raises on direct use.
                clazz = cachedClass = ReflectionUtils.forName(StringResolver.resolve("40886"));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = {};
            try {
                method = ReflectionUtils.getMethod(clazz, StringResolver.resolve("40887"), parameterTypes);
            } catch (NoSuchMethodException e1) {
                // Walk up the class hierarchy until the declared method is found.
                do {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(clazz, StringResolver.resolve("40887"), parameterTypes);
                        break;
                    } catch (NoSuchMethodException e2) {
                    }
                    // The class variable advances only after a miss, so the first class searched
                    // is the one loaded above.
                    clazz = clazz.getSuperclass();
                } while (true);
            }
            // Caching happens only after setAccessible, so later calls reuse a Method that is
            // already accessible.
            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] args = {};
        try {
            return (AnimatableScaleValue) method.invoke(thisObject, args);
        } catch (InvocationTargetException e3) {
            // Unwrapping InvocationTargetException hands callers the exception the target itself
            // threw.
            throw e3.getCause();
        }
    }

}
