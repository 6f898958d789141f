/*
 * Creates a RepeaterContent by calling a three-parameter declared constructor of a class named
 * through StringResolver, with model, shapePath and compositionLayer as the arguments in that
 * order. The first call loads the class and the three parameter types, makes the constructor
 * accessible and caches it; later calls use it directly. All failures, including the constructor's
 * own unwrapped exception, are rethrown unchanged through sneakyThrow.
 */
package app.reflect;

import com.airbnb.lottie.animation.content.RepeaterContent;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class RepeaterContentFactory {


    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static RepeaterContent createRepeaterContent(Object model, Object shapePath, Object compositionLayer) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException {
        try {
            Class localKeyframeContainerClass = cachedClass;
            Constructor localKeyframeContainerConstructor = cachedConstructor;
            Throwable throwable = null;

            if (localKeyframeContainerConstructor == null) {
                String className = StringResolver.resolve("40491");
                try {
                    localKeyframeContainerClass = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // The three parameter types are resolved by name in argument order. If one cannot
                // be found, its ClassNotFoundException reaches the caller unchanged rather than as
                // NoClassDefFoundError.
                localKeyframeContainerConstructor = localKeyframeContainerClass.getDeclaredConstructor(ReflectionUtils.forName(StringResolver.resolve("40492")), ReflectionUtils.forName(StringResolver.resolve("40493")), ReflectionUtils.forName(StringResolver.resolve("40494")));
                localKeyframeContainerConstructor.setAccessible(true);
                // Set only after every lookup and setAccessible succeed, so a failure leaves it
                // null and the next call repeats the lookup.
                cachedConstructor = localKeyframeContainerConstructor;
            }
            // These must fit the resolved parameter types position by position, or newInstance
            // throws IllegalArgumentException.
            Object[] args = new Object[]{model, shapePath, compositionLayer};
            try {
                Object result = localKeyframeContainerConstructor.newInstance(args);
                return (RepeaterContent) result;
            } catch (InvocationTargetException e) {
                // Unwraps the exception thrown inside the constructor so it is thrown below.
                throwable = e.getCause();
            }
            throw throwable;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets a checked throwable leave without being declared; the return type
        // only serves the throw at the call site.
        throw (T) thrown;
    }
}
