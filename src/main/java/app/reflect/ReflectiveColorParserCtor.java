/*
 * Creates a ColorParser by calling a no-argument constructor found by reflection. The first call
 * resolves the class name through StringResolver, gets the declared constructor, makes it
 * accessible and caches it in a static field; later calls only call newInstance.
 */
package app.reflect;

import com.airbnb.lottie.parser.ColorParser;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveColorParserCtor {
    private static Class targetClass;
    private static Constructor targetConstructor;

    public static ColorParser create() {
        try {
            Class targetClass = ReflectiveColorParserCtor.targetClass;
            Constructor targetConstructor = ReflectiveColorParserCtor.targetConstructor;
            if (targetConstructor == null) {
                String className = StringResolver.resolve("41160");
                try {
                    targetClass = ReflectionUtils.forName(className);
                    ReflectiveColorParserCtor.targetClass = targetClass;
                } catch (ClassNotFoundException notFound) {
                    String message = notFound.getMessage();
                    throw new NoClassDefFoundError(message);
                }
                // getDeclaredConstructor also finds non-public constructors, which is why
                // setAccessible follows before the constructor is cached.
                targetConstructor = targetClass.getDeclaredConstructor();
                targetConstructor.setAccessible(true);
                ReflectiveColorParserCtor.targetConstructor = targetConstructor;
            }
            Object[] args = new Object[] {};
            Object instance;
            try {
                instance = targetConstructor.newInstance(args);
            } catch (InvocationTargetException ite) {
                // A constructor that throws surfaces as its own exception rather than as
                // InvocationTargetException.
                throw ite.getCause();
            }
            // The instance is cast, so a class that is not a ColorParser fails here with
            // ClassCastException.
            return (ColorParser) instance;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
