/*
 * Builds a DocumentDataParser through a no-argument constructor located by reflection. The class
 * name comes from StringResolver the first time; the constructor is made accessible and kept in a
 * static field, so each later call is a single newInstance.
 */
package app.reflect;

import com.airbnb.lottie.parser.DocumentDataParser;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveDocumentDataParserCtor {
    private static Class targetClass;
    /**
     * The null check on this field alone decides whether the lookup runs; if
     * getDeclaredConstructor throws, the field stays null and the next call tries again.
     */
    private static Constructor targetConstructor;

    public static DocumentDataParser create() {
        try {
            Class targetClass = ReflectiveDocumentDataParserCtor.targetClass;
            Constructor targetConstructor = ReflectiveDocumentDataParserCtor.targetConstructor;
            if (targetConstructor == null) {
                String className = StringResolver.resolve("41332");
                try {
                    targetClass = ReflectionUtils.forName(className);
                    ReflectiveDocumentDataParserCtor.targetClass = targetClass;
                } catch (ClassNotFoundException notFound) {
                    // ClassNotFoundException is turned into NoClassDefFoundError, an unchecked
                    // error, keeping the message.
                    String message = notFound.getMessage();
                    throw new NoClassDefFoundError(message);
                }
                targetConstructor = targetClass.getDeclaredConstructor();
                targetConstructor.setAccessible(true);
                ReflectiveDocumentDataParserCtor.targetConstructor = targetConstructor;
            }
            Object[] args = new Object[] {};
            Object instance;
            try {
                // The empty argument array matches the zero-parameter constructor.
                instance = targetConstructor.newInstance(args);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }
            return (DocumentDataParser) instance;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
