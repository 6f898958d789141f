/*
 * Builds a new ImageUtils by reflectively calling the no-argument constructor of a class named by
 * a StringResolver key. The Constructor is looked up once, made accessible and kept in a static
 * field; every call then creates a separate instance from it.
 */
package app.reflect;

import com.google.mlkit.vision.common.internal.ImageUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ImageUtilsBridge {
    private static Constructor imageUtilsConstructor;
    /**
     * Stored before the constructor lookup, so it may be set while imageUtilsConstructor is still
     * null.
     */
    private static Class imageUtilsClass;

    public static ImageUtils newImageUtils() {
        try {
            Class classToAccess = imageUtilsClass;
            Constructor constructorToInvoke = imageUtilsConstructor;
            if (constructorToInvoke == null) {
                String CLASS_NAME = StringResolver.resolve("67416");
                try {
                    classToAccess = ReflectionUtils.forName(CLASS_NAME);
                    imageUtilsClass = classToAccess;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // A missing no-argument constructor throws NoSuchMethodException here, which is
                // not converted and leaves through throwUnchecked.
                constructorToInvoke = classToAccess.getDeclaredConstructor();
                constructorToInvoke.setAccessible(true);
                imageUtilsConstructor = constructorToInvoke;
            }
            Object[] objArr = new Object[0];
            try {
                return (ImageUtils) constructorToInvoke.newInstance(objArr);
            } catch (InvocationTargetException e2) {
                // Exceptions thrown inside the constructor body reach the caller as themselves
                // rather than wrapped.
                throw e2.getCause();
            }
        } catch (Throwable t) {
            throw throwUnchecked(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
