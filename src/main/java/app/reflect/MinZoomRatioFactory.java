/*
 * Creates a GetMinZoomRatioResult through a declared constructor taking one primitive float. The
 * class is named by a StringResolver string. The Class and accessible Constructor are resolved on
 * the first call and kept in static fields, so later calls only construct. Every failure,
 * including one thrown by the constructor, is rethrown without wrapping.
 */
package app.reflect;

import io.capawesome.capacitorjs.plugins.mlkit.barcodescanning.classes.results.GetMinZoomRatioResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class MinZoomRatioFactory {

    /**
     * Holds the class resolved from the name, paired with the constructor below.
     */
    private static Class clazz;
    private static Constructor constructor;

    public static io.capawesome.capacitorjs.plugins.mlkit.barcodescanning.classes.results.GetMinZoomRatioResult newMinZoomRatioResult(float minZoomRatio) {
        try {
            Class clazz = MinZoomRatioFactory.clazz;
            Constructor constructor = MinZoomRatioFactory.constructor;

            // A null constructor triggers resolution, and the field is written only after
            // setAccessible succeeds.
            if (constructor == null) {

                String className = StringResolver.resolve("70820");

                try {
                    clazz = ReflectionUtils.forName(className);
                    MinZoomRatioFactory.clazz = clazz;
                } catch (ClassNotFoundException e) {
                    // A class that cannot be found by name becomes NoClassDefFoundError with the
                    // same message.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // No superclass search here, because only constructors declared by this class with
                // a float parameter qualify.
                constructor = clazz.getDeclaredConstructor(float.class);
                constructor.setAccessible(true);

                MinZoomRatioFactory.constructor = constructor;
            }

            try {
                // The float argument is boxed to Float and unboxed back; for example, 0.5f reaches
                // the constructor as 0.5f.
                return (io.capawesome.capacitorjs.plugins.mlkit.barcodescanning.classes.results.GetMinZoomRatioResult)constructor.newInstance(minZoomRatio);
            } catch (InvocationTargetException e) {
                // Throws the constructor's own exception rather than its wrapper.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic cast that throws any throwable without declaring it.
        throw (T) thrown;
    }

}
