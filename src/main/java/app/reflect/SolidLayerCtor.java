/*
 * Creates a Lottie SolidLayer by calling a two-argument constructor through reflection. The first
 * call loads the class and both parameter types by name through StringResolver, finds the declared
 * constructor, makes it accessible and caches it. Later calls go straight to newInstance.
 */
package app.reflect;

import com.airbnb.lottie.model.layer.SolidLayer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class SolidLayerCtor {
    /**
     * Stays null until a constructor is found; afterwards reused by every call.
     */
    private static Constructor targetCtor;
    private static Class targetClass;

    public static SolidLayer newSolidLayer(final Object firstArg, final Object secondArg) throws Throwable {
        final Class clazz = SolidLayerCtor.targetClass;
        Constructor targetCtor;
        // A failed lookup leaves this null, so the next call retries.
        if ((targetCtor = SolidLayerCtor.targetCtor) == null) {
            final String className = StringResolver.resolve("39948");
            final Class resolvedClass;
            try {
                resolvedClass = ReflectionUtils.forName(className);
                SolidLayerCtor.targetClass = resolvedClass;
            }
            catch (ClassNotFoundException ex) {
                // Converts the missing class into an unchecked error carrying the original
                // message.
                throw new NoClassDefFoundError(ex.getMessage());
            }
            (targetCtor = resolvedClass.getDeclaredConstructor(ReflectionUtils.forName(StringResolver.resolve("39949")), ReflectionUtils.forName(StringResolver.resolve("39950")))).setAccessible(true);
            // Only the loaded class's own constructors are searched; a NoSuchMethodException
            // leaves the cache empty.
            SolidLayerCtor.targetCtor = targetCtor;
        }
        // The argument order must match the two resolved parameter types.
        final Object[] args = { firstArg, secondArg };
        try {
            // The cast succeeds only if the loaded class is SolidLayer or a subclass of it.
            return (SolidLayer)targetCtor.newInstance(args);
        }
        catch (InvocationTargetException ex) {
            // Callers get the exception the constructor threw, not the reflection wrapper.
            throw ex.getCause();
        }
    }
}
