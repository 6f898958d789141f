/*
 * Creates a TransformKeyframeAnimation by calling a one-parameter declared constructor of a class
 * named through StringResolver, passing model. The class, its parameter type and the accessible
 * constructor are resolved on the first call and stored in static fields for later calls. The
 * method declares throws Throwable, so lookup failures and the constructor's own exception
 * propagate directly.
 */
package app.reflect;

import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TransformKeyframeAnimationFactory {


    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static TransformKeyframeAnimation createTransformKeyframeAnimation(Object model) throws Throwable {
        Class localKeyframeContainerClass = cachedClass;
        Constructor localKeyframeContainerConstructor = cachedConstructor;
        Throwable throwable = null;

        if (localKeyframeContainerConstructor == null) {
            String className = StringResolver.resolve("40126");
            try {
                localKeyframeContainerClass = cachedClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            String cName = StringResolver.resolve("40127");
            // The parameter type is loaded by name, and a ClassNotFoundException from that lookup
            // propagates unconverted, unlike the target class's, which becomes
            // NoClassDefFoundError.
            localKeyframeContainerConstructor = localKeyframeContainerClass.getDeclaredConstructor(ReflectionUtils.forName(cName));
            localKeyframeContainerConstructor.setAccessible(true);
            // Written only after setAccessible succeeds, so a failed lookup is retried on the next
            // call.
            cachedConstructor = localKeyframeContainerConstructor;
        }
        // newInstance throws IllegalArgumentException if model is not an instance of the resolved
        // parameter type.
        Object[] args = new Object[]{model};
        try {
            Object result = localKeyframeContainerConstructor.newInstance(args);
            return (TransformKeyframeAnimation) result;
        } catch (InvocationTargetException e) {
            // Keeps the constructor's own exception so it replaces the reflection wrapper when
            // thrown below.
            throwable = e.getCause();
        }
        throw throwable;
    }
}
