/*
 * Creates a GradientColor from a float array and an int array by calling a two-parameter
 * constructor found through reflection. The constructor's class and both parameter types are named
 * through StringResolver and resolved once, and the accessible Constructor is cached in a static
 * field for later calls.
 */
package app.reflect;

import com.airbnb.lottie.model.content.GradientColor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveGradientColorCtor {
    private static Class targetClass;
    private static Constructor targetConstructor;

    public static GradientColor create(float[] positions, int[] colors) {
        try {
            Class targetClass = ReflectiveGradientColorCtor.targetClass;
            Constructor targetConstructor = ReflectiveGradientColorCtor.targetConstructor;
            if (targetConstructor == null) {
                String className = StringResolver.resolve("40040");
                try {
                    targetClass = ReflectionUtils.forName(className);
                    ReflectiveGradientColorCtor.targetClass = targetClass;
                } catch (ClassNotFoundException notFound) {
                    String message = notFound.getMessage();
                    throw new NoClassDefFoundError(message);
                }
                // The parameter types are loaded by name; the two arrays passed below must be
                // instances of whatever these names load, or newInstance throws
                // IllegalArgumentException.
                targetConstructor = targetClass.getDeclaredConstructor(ReflectionUtils.forName(StringResolver.resolve("40041")), ReflectionUtils.forName(StringResolver.resolve("40042")));
                targetConstructor.setAccessible(true);
                ReflectiveGradientColorCtor.targetConstructor = targetConstructor;
            }
            // Wrapping the arrays in an Object[] keeps each one a single constructor argument.
            Object[] args = new Object[] { positions, colors };
            Object instance;
            try {
                instance = targetConstructor.newInstance(args);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }
            return (GradientColor) instance;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
