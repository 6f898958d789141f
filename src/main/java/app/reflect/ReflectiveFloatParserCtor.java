/*
 * Returns a new FloatParser from a no-argument constructor reached by reflection. The first call
 * loads the class named by StringResolver, then looks up and opens its declared constructor and
 * caches it; each call after that goes straight to newInstance.
 */
package app.reflect;

import com.airbnb.lottie.parser.FloatParser;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveFloatParserCtor {
    private static Class targetClass;
    /**
     * Shared by every call; while it is null, create runs the full lookup.
     */
    private static Constructor targetConstructor;

    public static FloatParser create() {
        try {
            Class targetClass = ReflectiveFloatParserCtor.targetClass;
            Constructor targetConstructor = ReflectiveFloatParserCtor.targetConstructor;
            if (targetConstructor == null) {
                String className = StringResolver.resolve("41420");
                try {
                    targetClass = ReflectionUtils.forName(className);
                    ReflectiveFloatParserCtor.targetClass = targetClass;
                } catch (ClassNotFoundException notFound) {
                    String message = notFound.getMessage();
                    // Keeps the original message but does not attach the ClassNotFoundException as
                    // cause.
                    throw new NoClassDefFoundError(message);
                }
                targetConstructor = targetClass.getDeclaredConstructor();
                targetConstructor.setAccessible(true);
                ReflectiveFloatParserCtor.targetConstructor = targetConstructor;
            }
            Object[] args = new Object[] {};
            Object instance;
            try {
                // Any exception the constructor throws is unwrapped below and reaches the caller
                // unchanged through rethrow.
                instance = targetConstructor.newInstance(args);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }
            return (FloatParser) instance;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
