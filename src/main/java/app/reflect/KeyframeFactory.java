/*
 * Creates a Keyframe by calling a one-parameter declared constructor of a class named through
 * StringResolver, with model as the only argument. The class, the parameter type and the
 * accessible constructor are resolved on the first call and cached in static fields. The method
 * declares no checked exceptions, but any failure is rethrown unchanged through sneakyThrow.
 */
package app.reflect;

import com.airbnb.lottie.value.Keyframe;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class KeyframeFactory {


    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static Keyframe createKeyframe(Object model) {
        try {
            Class localKeyframeContainerClass = cachedClass;
            Constructor localKeyframeContainerConstructor = cachedConstructor;
            Throwable throwable = null;

            if (localKeyframeContainerConstructor == null) {
                String className = StringResolver.resolve("40156");
                try {
                    localKeyframeContainerClass = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                String cName = StringResolver.resolve("40157");
                // The single parameter type is loaded by its resolved name. A
                // ClassNotFoundException here reaches the caller unconverted, unlike the target
                // class's, which becomes NoClassDefFoundError.
                localKeyframeContainerConstructor = localKeyframeContainerClass.getDeclaredConstructor(ReflectionUtils.forName(cName));
                localKeyframeContainerConstructor.setAccessible(true);
                // Set only after the lookup and setAccessible succeed, so a failed call is retried
                // in full next time.
                cachedConstructor = localKeyframeContainerConstructor;
            }
            // model must be an instance of the resolved parameter type, or newInstance throws
            // IllegalArgumentException.
            Object[] args = new Object[]{model};
            try {
                Object result = localKeyframeContainerConstructor.newInstance(args);
                return (Keyframe) result;
            } catch (InvocationTargetException e) {
                // Throws the constructor's own exception instead of the InvocationTargetException
                // around it.
                throwable = e.getCause();
            }
            throw throwable;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets checked throwables through without being declared.
        throw (T) thrown;
    }
}
