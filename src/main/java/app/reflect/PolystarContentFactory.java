/*
 * Creates a PolystarContent by calling a three-parameter declared constructor of a class named
 * through StringResolver, passing model, shapePath and compositionLayer in that order. The class,
 * its parameter types and the accessible constructor are resolved on the first call and cached.
 * Every failure reaches the caller unchanged through sneakyThrow, regardless of the declared
 * throws clause.
 */
package app.reflect;

import com.airbnb.lottie.animation.content.PolystarContent;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class PolystarContentFactory {


    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static PolystarContent createPolystarContent(Object model, Object shapePath, Object compositionLayer) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException {
        try {
            Class localKeyframeContainerClass = cachedClass;
            Constructor localKeyframeContainerConstructor = cachedConstructor;
            Throwable throwable = null;

            if (localKeyframeContainerConstructor == null) {
                String className = StringResolver.resolve("40410");
                try {
                    localKeyframeContainerClass = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // The parameter types are resolved by name in argument order. A missing one raises
                // ClassNotFoundException, which is not converted to NoClassDefFoundError.
                localKeyframeContainerConstructor = localKeyframeContainerClass.getDeclaredConstructor(ReflectionUtils.forName(StringResolver.resolve("40411")), ReflectionUtils.forName(StringResolver.resolve("40412")), ReflectionUtils.forName(StringResolver.resolve("40413")));
                localKeyframeContainerConstructor.setAccessible(true);
                // Stored only after all lookups and setAccessible succeed, so an exception in an
                // earlier step means the next call retries from scratch.
                cachedConstructor = localKeyframeContainerConstructor;
            }
            // Positions must match the resolved parameter types, or newInstance throws
            // IllegalArgumentException.
            Object[] args = new Object[]{model, shapePath, compositionLayer};
            try {
                Object result = localKeyframeContainerConstructor.newInstance(args);
                return (PolystarContent) result;
            } catch (InvocationTargetException e) {
                // Unwraps the constructor's own exception from InvocationTargetException.
                throwable = e.getCause();
            }
            throw throwable;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // An erased unchecked cast: the throwable is rethrown as it is, even if it is checked.
        throw (T) thrown;
    }
}
