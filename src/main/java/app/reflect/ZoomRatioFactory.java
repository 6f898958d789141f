/*
 * Builds a GetZoomRatioResult by reflectively invoking a float-argument constructor of the class
 * named by a StringResolver string. On the first call the declared constructor is found, made
 * accessible and cached statically with its class. Later calls only construct. Lookup and
 * constructor failures are both rethrown unwrapped.
 */
package app.reflect;

import io.capawesome.capacitorjs.plugins.mlkit.barcodescanning.classes.results.GetZoomRatioResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZoomRatioFactory {

    /**
     * Class loaded from the resolved name, cached next to the constructor.
     */
    private static Class clazz;
    private static Constructor constructor;

    public static io.capawesome.capacitorjs.plugins.mlkit.barcodescanning.classes.results.GetZoomRatioResult newZoomRatioResult(float zoomRatio) {
        try {
            Class clazz = ZoomRatioFactory.clazz;
            Constructor constructor = ZoomRatioFactory.constructor;

            // A null constructor is the only trigger for the lookup.
            if (constructor == null) {

                String className = StringResolver.resolve("70909");

                try {
                    clazz = ReflectionUtils.forName(className);
                    ZoomRatioFactory.clazz = clazz;
                } catch (ClassNotFoundException e) {
                    // Converts ClassNotFoundException into an unchecked error that keeps its
                    // message.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Only a constructor declared in this exact class with a primitive float parameter
                // matches.
                constructor = clazz.getDeclaredConstructor(float.class);
                constructor.setAccessible(true);

                ZoomRatioFactory.constructor = constructor;
            }

            try {
                // zoomRatio is boxed and then unboxed on the way to the constructor; for example,
                // 2.5f arrives as 2.5f.
                return (io.capawesome.capacitorjs.plugins.mlkit.barcodescanning.classes.results.GetZoomRatioResult)constructor.newInstance(zoomRatio);
            } catch (InvocationTargetException e) {
                // Rethrows the constructor's own exception.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Throws the given throwable as is, hidden from checked-exception rules by the cast to T.
        throw (T) thrown;
    }

}
