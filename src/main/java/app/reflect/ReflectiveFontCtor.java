/*
 * Builds a Font through a four-parameter constructor found by reflection: three reference types
 * named through StringResolver and a float. The constructor is looked up, made accessible and
 * cached on the first call; later calls just pass the arguments in order to newInstance.
 */
package app.reflect;

import com.airbnb.lottie.model.Font;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveFontCtor {
    private static Class targetClass;
    private static Constructor targetConstructor;

    public static Font create(Object arg, Object arg2, Object arg3, float size) {
        try {
            Class targetClass = ReflectiveFontCtor.targetClass;
            Constructor targetConstructor = ReflectiveFontCtor.targetConstructor;
            if (targetConstructor == null) {
                String className = StringResolver.resolve("41456");
                try {
                    targetClass = ReflectionUtils.forName(className);
                    ReflectiveFontCtor.targetClass = targetClass;
                } catch (ClassNotFoundException notFound) {
                    String message = notFound.getMessage();
                    throw new NoClassDefFoundError(message);
                }
                // Parameter classes are loaded by name before the lookup; a missing one throws
                // ClassNotFoundException, which escapes through rethrow without being turned into
                // NoClassDefFoundError.
                targetConstructor = targetClass.getDeclaredConstructor(ReflectionUtils.forName(StringResolver.resolve("41457")), ReflectionUtils.forName(StringResolver.resolve("41458")), ReflectionUtils.forName(StringResolver.resolve("41459")), float.class);
                targetConstructor.setAccessible(true);
                ReflectiveFontCtor.targetConstructor = targetConstructor;
            }
            // size is boxed to Float here, and newInstance unboxes it to match the float
            // parameter; the three objects must be instances of the resolved classes or
            // newInstance throws IllegalArgumentException.
            Object[] args = new Object[] { arg, arg2, arg3, size };
            Object instance;
            try {
                instance = targetConstructor.newInstance(args);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }
            return (Font) instance;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
