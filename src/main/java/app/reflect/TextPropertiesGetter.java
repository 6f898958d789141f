/*
 * Calls a no-argument method that returns a Lottie AnimatableTextProperties on the given instance
 * through reflection. The first call resolves the names through StringResolver and tries the
 * public method lookup. It then falls back to a declared-method search up the superclass chain and
 * caches the accessible Method in a static field.
 */
package app.reflect;

import com.airbnb.lottie.model.animatable.AnimatableTextProperties;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TextPropertiesGetter {

    private static Class cachedClass = null;
    private static Method cachedMethod = null;

    public static AnimatableTextProperties getTextProperties(Object instance) throws Throwable {
        Object[] args = {};
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String methodName = StringResolver.resolve("40241");
            String className = StringResolver.resolve("40240");
            try {
                clazz = cachedClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = new Class[0];
            try {
                // Inherited public methods are found here, so only a non-public target reaches the
                // loop.
                method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                // Not public: look for a declared method up the class hierarchy
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                        break;
                    } catch (NoSuchMethodException notFound) {
                        clazz = clazz.getSuperclass();
                    }
                }
            }
            // The accessible flag is set before caching, so later calls reuse a Method that is
            // ready to invoke.
            method.setAccessible(true);
            cachedMethod = method;
        }
        try {
            // The cast expects the target to return this type, and any other type fails with
            // ClassCastException.
            return (AnimatableTextProperties) method.invoke(instance, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
