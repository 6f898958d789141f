/*
 * Creates a GradientColorParser by invoking a constructor that takes one int, located by
 * reflection on the first call and cached in a static field. Only the class name goes through
 * StringResolver; the parameter type is the literal int.class.
 */
package app.reflect;

import com.airbnb.lottie.parser.GradientColorParser;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveGradientColorParserCtor {
    private static Class targetClass;
    /**
     * Stays null until getDeclaredConstructor succeeds and setAccessible has run.
     */
    private static Constructor targetConstructor;

    public static GradientColorParser create(int value) {
        try {
            Class targetClass = ReflectiveGradientColorParserCtor.targetClass;
            Constructor targetConstructor = ReflectiveGradientColorParserCtor.targetConstructor;
            if (targetConstructor == null) {
                String className = StringResolver.resolve("41087");
                try {
                    targetClass = ReflectionUtils.forName(className);
                    ReflectiveGradientColorParserCtor.targetClass = targetClass;
                } catch (ClassNotFoundException notFound) {
                    String message = notFound.getMessage();
                    throw new NoClassDefFoundError(message);
                }
                // int.class matches only a primitive int parameter, not an Integer one.
                targetConstructor = targetClass.getDeclaredConstructor(int.class);
                targetConstructor.setAccessible(true);
                ReflectiveGradientColorParserCtor.targetConstructor = targetConstructor;
            }
            // value is boxed to Integer for the args array and unboxed again by newInstance.
            Object[] args = new Object[] { value };
            Object instance;
            try {
                instance = targetConstructor.newInstance(args);
            } catch (InvocationTargetException ite) {
                // The constructor's own exception is thrown in place of InvocationTargetException,
                // then passed on by rethrow.
                throw ite.getCause();
            }
            return (GradientColorParser) instance;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
