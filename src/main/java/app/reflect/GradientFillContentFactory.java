/*
 * Creates a GradientFillContent through a declared constructor of a class named through
 * StringResolver, which takes three arguments in the order model, shapePath, compositionLayer. The
 * constructor and its class are resolved once, made accessible and stored in static fields; later
 * calls reuse them. All failures, including the constructor's unwrapped exception, are rethrown
 * unchanged through sneakyThrow despite the narrower throws clause.
 */
package app.reflect;

import com.airbnb.lottie.animation.content.GradientFillContent;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class GradientFillContentFactory {


    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static GradientFillContent createGradientFillContent(Object model, Object shapePath, Object compositionLayer) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException {
        try {
            Class localKeyframeContainerClass = cachedClass;
            Constructor localKeyframeContainerConstructor = cachedConstructor;
            Throwable throwable = null;

            if (localKeyframeContainerConstructor == null) {
                String className = StringResolver.resolve("40229");
                try {
                    localKeyframeContainerClass = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // Each parameter type is loaded by its resolved name in argument order. A
                // ClassNotFoundException from these lookups is not turned into
                // NoClassDefFoundError and reaches the caller unchanged.
                localKeyframeContainerConstructor = localKeyframeContainerClass.getDeclaredConstructor(ReflectionUtils.forName(StringResolver.resolve("40230")), ReflectionUtils.forName(StringResolver.resolve("40231")), ReflectionUtils.forName(StringResolver.resolve("40232")));
                localKeyframeContainerConstructor.setAccessible(true);
                // Written only after every lookup and setAccessible have succeeded, so a partial
                // failure leaves it null and the next call starts over.
                cachedConstructor = localKeyframeContainerConstructor;
            }
            // newInstance rejects arguments whose runtime types do not fit the resolved parameter
            // types, throwing IllegalArgumentException.
            Object[] args = new Object[]{model, shapePath, compositionLayer};
            try {
                Object result = localKeyframeContainerConstructor.newInstance(args);
                return (GradientFillContent) result;
            } catch (InvocationTargetException e) {
                // Replaces the reflection wrapper with the constructor's own exception.
                throwable = e.getCause();
            }
            throw throwable;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the same throwable object is thrown whatever its type.
        throw (T) thrown;
    }
}
