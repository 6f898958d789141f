/*
 * Obtains a BaseKeyframeAnimation from a given object by reflectively calling a no-argument method
 * on it. getAnimation resolves the class and method names through StringResolver and loads the
 * class. It looks the method up publicly, otherwise among the declared methods of the class and
 * its superclasses, and caches it in static fields. Exceptions are rethrown with their original
 * types via sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a method looked up by reflection; the class and method are cached after the first call.
 */
public class KeyframeAnimationAccessor2 {
    private static Class targetClass;
    /**
     * Stored only after setAccessible succeeds, so a non-null value is ready to invoke without
     * further setup.
     */
    private static Method targetMethod;

    public static com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation getAnimation(Object thisObject) throws IllegalAccessException {
        try {
            Class tempClass = targetClass;
            Method tempMethod = targetMethod;

            if (tempMethod == null) {
                String className = StringResolver.resolve("39610");
                String methodName = StringResolver.resolve("39611");

                try {
                    tempClass = ReflectionUtils.forName(className);
                    targetClass = tempClass;
                } catch (ClassNotFoundException e) {
                    // The checked ClassNotFoundException becomes an Error carrying its message,
                    // which then passes through the outer catch unchanged.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class[] parameterTypes = new Class[0];
                try {
                    tempMethod = ReflectionUtils.getMethod(tempClass, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // fall back to declared methods, walking up the superclasses
                    Class nextClass = tempClass;
                    while (true) {
                        try {
                            tempMethod = ReflectionUtils.findDeclaredMethod(nextClass, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException nsme) {
                            nextClass = nextClass.getSuperclass();
                        }
                    }
                }
                tempMethod.setAccessible(true);
                targetMethod = tempMethod;
            }

            Object[] args = new Object[0];
            try {
                Object result = tempMethod.invoke(thisObject, args);
                // A result of another type fails here with ClassCastException, while null casts
                // through and is returned as null.
                return (com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation) result;
            } catch (InvocationTargetException e) {
                // Surfaces the exception thrown inside the target method itself.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
