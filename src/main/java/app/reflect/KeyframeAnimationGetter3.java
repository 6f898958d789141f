/*
 * Returns a Lottie BaseKeyframeAnimation from an object by invoking a no-argument method resolved
 * by name at runtime and cached after the first lookup. The method declares
 * IllegalAccessException, but the outer catch sends every throwable through rethrow. Any exception
 * from the lookup or from the target can therefore reach the caller, whatever its type.
 */
package app.reflect;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.strings.StringResolver;

/**
 * Reflectively calls methods on objects
 */
public class KeyframeAnimationGetter3 {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static BaseKeyframeAnimation getKeyframeAnimation(Object obj) throws IllegalAccessException {
        try {
            final Class searchClass = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("40470");
                String methodName = StringResolver.resolve("40471");
                Class theClass;
                try {
                    cachedClass = theClass = app.reflect3.ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // With an empty parameter list, getMethod is tried first and the superclass walk
                // below runs only if it throws.
                Class[] argTypes = new Class[] {  };
                try {
                    method = app.reflect3.ReflectionUtils.getMethod(theClass, methodName, argTypes);
                } catch (NoSuchMethodException e) {
                    while (true) {
                        try {
                            method = app.reflect3.ReflectionUtils.findDeclaredMethod(theClass, methodName, argTypes);
                            break;
                        } catch (NoSuchMethodException r) {
                            theClass = theClass.getSuperclass();
                        }
                    }
                }
                // setAccessible(true) lets invoke reach non-public methods, which would otherwise
                // make invoke throw IllegalAccessException.
                method.setAccessible(true);
                cachedMethod = method;
            }

            Object[] invokeArgs = new Object[] {  };

            Object result;
            try {
                result = method.invoke(obj, invokeArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Raw BaseKeyframeAnimation cast; a null result passes through.
            return (BaseKeyframeAnimation) result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the throwable is rethrown without any runtime check.
        throw (T) thrown;
    }
}
