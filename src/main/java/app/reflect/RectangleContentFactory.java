/*
 * Creates a RectangleContent by calling a three-parameter declared constructor of a class named
 * through StringResolver, with model, shapePath and compositionLayer as arguments in that order.
 * The first call loads the class and its three parameter types, opens up the constructor and
 * caches it; later calls reuse it. Every throwable passes through sneakyThrow unchanged, so
 * checked exceptions beyond the declared ones can reach the caller.
 */
package app.reflect;

import com.airbnb.lottie.animation.content.RectangleContent;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class RectangleContentFactory {


    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static RectangleContent createRectangleContent(Object model, Object shapePath, Object compositionLayer) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException {
        try {
            Class localKeyframeContainerClass = cachedClass;
            Constructor localKeyframeContainerConstructor = cachedConstructor;
            Throwable throwable = null;

            if (localKeyframeContainerConstructor == null) {
                String className = StringResolver.resolve("40449");
                try {
                    localKeyframeContainerClass = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // Each parameter type is loaded by its resolved name, in argument order. A
                // ClassNotFoundException from these lookups is not converted to
                // NoClassDefFoundError and escapes as it is.
                localKeyframeContainerConstructor = localKeyframeContainerClass.getDeclaredConstructor(ReflectionUtils.forName(StringResolver.resolve("40450")), ReflectionUtils.forName(StringResolver.resolve("40451")), ReflectionUtils.forName(StringResolver.resolve("40452")));
                localKeyframeContainerConstructor.setAccessible(true);
                // Cached only after every step above has passed, so a failed first call leaves it
                // null and the lookup runs again next time.
                cachedConstructor = localKeyframeContainerConstructor;
            }
            // The argument order must match the parameter types; a mismatched type makes
            // newInstance throw IllegalArgumentException.
            Object[] args = new Object[]{model, shapePath, compositionLayer};
            try {
                Object result = localKeyframeContainerConstructor.newInstance(args);
                return (RectangleContent) result;
            } catch (InvocationTargetException e) {
                // The constructor's own exception is kept and thrown in place of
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
        // The cast to T is erased, so any throwable leaves unchanged and undeclared.
        throw (T) thrown;
    }
}
