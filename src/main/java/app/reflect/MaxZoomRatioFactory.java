/*
 * Builds a GetMaxZoomRatioResult by reflectively calling a constructor that takes one primitive
 * float. The class name is resolved through StringResolver. The constructor is found among those
 * declared by that class, made accessible and cached statically on the first call. Exceptions from
 * lookup or construction reach the caller unwrapped.
 */
package app.reflect;

import io.capawesome.capacitorjs.plugins.mlkit.barcodescanning.classes.results.GetMaxZoomRatioResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class MaxZoomRatioFactory {

    /**
     * The class loaded from the resolved name, kept alongside the cached constructor.
     */
    private static Class clazz;
    private static Constructor constructor;

    public static io.capawesome.capacitorjs.plugins.mlkit.barcodescanning.classes.results.GetMaxZoomRatioResult newMaxZoomRatioResult(float maxZoomRatio) {
        try {
            Class clazz = MaxZoomRatioFactory.clazz;
            Constructor constructor = MaxZoomRatioFactory.constructor;

            // The lookup runs only until a constructor is cached.
            if (constructor == null) {

                String className = StringResolver.resolve("70789");

                try {
                    clazz = ReflectionUtils.forName(className);
                    MaxZoomRatioFactory.clazz = clazz;
                } catch (ClassNotFoundException e) {
                    // Converts a missing class into an error with the same message.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Matches only a constructor declared directly in this class whose parameter is
                // primitive float, not Float.
                constructor = clazz.getDeclaredConstructor(float.class);
                constructor.setAccessible(true);

                MaxZoomRatioFactory.constructor = constructor;
            }

            try {
                // The float is boxed for newInstance and unboxed again for the constructor: for
                // example, 4.0f arrives as 4.0f.
                return (io.capawesome.capacitorjs.plugins.mlkit.barcodescanning.classes.results.GetMaxZoomRatioResult)constructor.newInstance(maxZoomRatio);
            } catch (InvocationTargetException e) {
                // Passes on whatever the constructor itself threw.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Throws the throwable as is, with the generic cast hiding its checked status.
        throw (T) thrown;
    }

}
