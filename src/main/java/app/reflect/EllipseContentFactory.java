/*
 * Creates an EllipseContent by calling a three-parameter declared constructor of a class named
 * through StringResolver, passing model, shapePath and compositionLayer in that order. The first
 * call loads the class, resolves each parameter type by name, makes the constructor accessible and
 * stores it; later calls reuse the stored constructor. Every throwable, including the
 * constructor's own unwrapped exception, leaves unchanged through sneakyThrow, so the throws
 * clause does not list every exception the method can throw.
 */
package app.reflect;

import com.airbnb.lottie.animation.content.EllipseContent;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class EllipseContentFactory {


    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static EllipseContent createEllipseContent(Object model, Object shapePath, Object compositionLayer) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException {
        try {
            Class localKeyframeContainerClass = cachedClass;
            Constructor localKeyframeContainerConstructor = cachedConstructor;
            Throwable throwable = null;

            if (localKeyframeContainerConstructor == null) {
                String className = StringResolver.resolve("40192");
                try {
                    localKeyframeContainerClass = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // The parameter types are loaded by name, so a ClassNotFoundException here is not
                // converted to NoClassDefFoundError the way the target class's is; it reaches the
                // caller as it is. The three keys give the parameter types in argument order.
                localKeyframeContainerConstructor = localKeyframeContainerClass.getDeclaredConstructor(ReflectionUtils.forName(StringResolver.resolve("40193")), ReflectionUtils.forName(StringResolver.resolve("40194")), ReflectionUtils.forName(StringResolver.resolve("40195")));
                localKeyframeContainerConstructor.setAccessible(true);
                cachedConstructor = localKeyframeContainerConstructor;
            }
            // The argument order must match the parameter order resolved above. newInstance checks
            // each argument against its parameter type and throws IllegalArgumentException on a
            // mismatch.
            Object[] args = new Object[]{model, shapePath, compositionLayer};
            try {
                Object result = localKeyframeContainerConstructor.newInstance(args);
                return (EllipseContent) result;
            } catch (InvocationTargetException e) {
                // Keeps the exception thrown inside the constructor so that it replaces the
                // reflection wrapper.
                throwable = e.getCause();
            }
            throw throwable;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets a checked throwable pass out of a method that declares none. The
        // return type exists only so the call site can use throw.
        throw (T) thrown;
    }
}
