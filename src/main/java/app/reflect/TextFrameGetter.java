/*
 * Calls a no-argument method that returns a Lottie AnimatableTextFrame on the given instance
 * through reflection. The first call resolves the names through StringResolver and tries a public
 * lookup. If that fails, it searches declared methods up the superclass chain. The Method found is
 * made accessible and cached in a static field.
 */
package app.reflect;

import com.airbnb.lottie.model.animatable.AnimatableTextFrame;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TextFrameGetter {

    private static Class cachedClass = null;
    private static Method cachedMethod = null;

    public static AnimatableTextFrame getTextFrame(Object instance) throws Throwable {
        Object[] args = {};
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String methodName = StringResolver.resolve("40163");
            String className = StringResolver.resolve("40162");
            try {
                clazz = cachedClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = new Class[0];
            try {
                // A public method, whether declared or inherited, is found here. Otherwise the
                // loop below checks each class's own declared methods, starting at the loaded
                // class.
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
            // setAccessible lets invoke reach a method that the fallback search found as private
            // or protected.
            method.setAccessible(true);
            cachedMethod = method;
        }
        try {
            return (AnimatableTextFrame) method.invoke(instance, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
