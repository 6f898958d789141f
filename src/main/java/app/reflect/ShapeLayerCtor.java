/*
 * Builds a Lottie ShapeLayer by calling a three-argument constructor through reflection. On the
 * first call the class named through StringResolver is loaded, its declared constructor matching
 * three parameter types (also loaded by name) is found and made accessible, and the constructor is
 * cached. Later calls only create instances.
 */
package app.reflect;

import com.airbnb.lottie.model.layer.ShapeLayer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ShapeLayerCtor {
    /**
     * Null until a constructor has been found; shared by all callers.
     */
    private static Constructor targetCtor;
    private static Class targetClass;

    public static ShapeLayer newShapeLayer(final Object firstArg, final Object secondArg, final Object thirdArg) throws Throwable {
        final Class clazz = ShapeLayerCtor.targetClass;
        Constructor targetCtor;
        // Resolution repeats on each call until a constructor is stored.
        if ((targetCtor = ShapeLayerCtor.targetCtor) == null) {
            final String className = StringResolver.resolve("40084");
            final Class resolvedClass;
            try {
                resolvedClass = ReflectionUtils.forName(className);
                ShapeLayerCtor.targetClass = resolvedClass;
            }
            catch (ClassNotFoundException ex) {
                // A missing class is reported as an unchecked error with the same message.
                throw new NoClassDefFoundError(ex.getMessage());
            }
            (targetCtor = resolvedClass.getDeclaredConstructor(ReflectionUtils.forName(StringResolver.resolve("40085")), ReflectionUtils.forName(StringResolver.resolve("40086")), ReflectionUtils.forName(StringResolver.resolve("40087")))).setAccessible(true);
            // getDeclaredConstructor searches only the loaded class, since constructors are not
            // inherited; if it throws, nothing is cached.
            ShapeLayerCtor.targetCtor = targetCtor;
        }
        // The arguments must match the three resolved parameter types in order.
        final Object[] args = { firstArg, secondArg, thirdArg };
        try {
            // The cast succeeds only when the loaded class is ShapeLayer or a subclass of it.
            return (ShapeLayer)targetCtor.newInstance(args);
        }
        catch (InvocationTargetException ex) {
            // An exception thrown inside the constructor reaches the caller unwrapped.
            throw ex.getCause();
        }
    }
}
