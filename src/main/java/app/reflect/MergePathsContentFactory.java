/*
 * Creates a MergePathsContent by calling a one-parameter declared constructor of a class named
 * through StringResolver, passing model. The first call loads the class and parameter type, makes
 * the constructor accessible and caches it; later calls reuse that constructor. Every throwable,
 * including the constructor's unwrapped exception, passes through sneakyThrow unchanged, so the
 * throws clause does not list every exception the method can throw.
 */
package app.reflect;

import com.airbnb.lottie.animation.content.MergePathsContent;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class MergePathsContentFactory {


    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static MergePathsContent createMergePathsContent(Object model) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException {
        try {
            Class localKeyframeContainerClass = cachedClass;
            Constructor localKeyframeContainerConstructor = cachedConstructor;
            Throwable throwable = null;

            if (localKeyframeContainerConstructor == null) {
                String className = StringResolver.resolve("40372");
                try {
                    localKeyframeContainerClass = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // The parameter type is looked up by the resolved name. A ClassNotFoundException
                // from this lookup is not converted to NoClassDefFoundError and surfaces
                // unchanged.
                String cName = StringResolver.resolve("40373");
                localKeyframeContainerConstructor = localKeyframeContainerClass.getDeclaredConstructor(ReflectionUtils.forName(cName));
                localKeyframeContainerConstructor.setAccessible(true);
                // Stored last, after setAccessible, so an exception in any earlier step leaves it
                // null and the lookup is repeated on the next call.
                cachedConstructor = localKeyframeContainerConstructor;
            }
            // newInstance throws IllegalArgumentException if model is not assignable to the
            // resolved parameter type.
            Object[] args = new Object[]{model};
            try {
                Object result = localKeyframeContainerConstructor.newInstance(args);
                return (MergePathsContent) result;
            } catch (InvocationTargetException e) {
                // Unwraps the exception thrown inside the constructor so the caller sees that
                // exception itself.
                throwable = e.getCause();
            }
            throw throwable;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast returns nothing and always throws; the return type exists only for throw
        // at the call site.
        throw (T) thrown;
    }
}
