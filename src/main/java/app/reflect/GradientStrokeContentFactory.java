/*
 * Creates a GradientStrokeContent by calling a three-parameter declared constructor of a class
 * named through StringResolver, with model, shapePath and compositionLayer as the arguments in
 * that order. The first call loads the class and the three parameter types, makes the constructor
 * accessible and caches it; later calls use the cache directly. Failures of any kind pass to the
 * caller unchanged through sneakyThrow.
 */
package app.reflect;

import com.airbnb.lottie.animation.content.GradientStrokeContent;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class GradientStrokeContentFactory {


    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static GradientStrokeContent createGradientStrokeContent(Object model, Object shapePath, Object compositionLayer) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException {
        try {
            Class localKeyframeContainerClass = cachedClass;
            Constructor localKeyframeContainerConstructor = cachedConstructor;
            Throwable throwable = null;

            if (localKeyframeContainerConstructor == null) {
                String className = StringResolver.resolve("40261");
                try {
                    localKeyframeContainerClass = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // The three parameter types are resolved by name in argument order. If one is
                // missing, its ClassNotFoundException is rethrown as it is rather than being
                // converted to NoClassDefFoundError.
                localKeyframeContainerConstructor = localKeyframeContainerClass.getDeclaredConstructor(ReflectionUtils.forName(StringResolver.resolve("40262")), ReflectionUtils.forName(StringResolver.resolve("40263")), ReflectionUtils.forName(StringResolver.resolve("40264")));
                localKeyframeContainerConstructor.setAccessible(true);
                // Cached only once every lookup step has passed, so a failing call leaves nothing
                // half-set here.
                cachedConstructor = localKeyframeContainerConstructor;
            }
            // The positions must line up with the parameter types above; a mismatch makes
            // newInstance throw IllegalArgumentException.
            Object[] args = new Object[]{model, shapePath, compositionLayer};
            try {
                Object result = localKeyframeContainerConstructor.newInstance(args);
                return (GradientStrokeContent) result;
            } catch (InvocationTargetException e) {
                // The exception raised inside the constructor is thrown instead of
                // InvocationTargetException.
                throwable = e.getCause();
            }
            throw throwable;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // An erased unchecked cast that lets any throwable escape without being declared.
        throw (T) thrown;
    }
}
