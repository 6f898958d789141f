/*
 * Creates a new ImageConvertUtils through a no-argument constructor obtained by reflection, which
 * reaches the constructor even when it is not public. The class is named by a StringResolver key.
 * Class and constructor are cached statically after the first call, and each call still builds a
 * fresh instance.
 */
package app.reflect;

import com.google.mlkit.vision.common.internal.ImageConvertUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ImageConvertUtilsBridge {
    private static Constructor imageConvertUtilsConstructor;
    private static Class imageConvertUtilsClass;

    public static ImageConvertUtils newImageConvertUtils() {
        try {
            Class classToAccess = imageConvertUtilsClass;
            Constructor constructorToInvoke = imageConvertUtilsConstructor;
            if (constructorToInvoke == null) {
                String CLASS_NAME = StringResolver.resolve("67055");
                try {
                    classToAccess = ReflectionUtils.forName(CLASS_NAME);
                    imageConvertUtilsClass = classToAccess;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // getDeclaredConstructor includes non-public constructors but searches only this
                // class, not its superclasses.
                constructorToInvoke = classToAccess.getDeclaredConstructor();
                constructorToInvoke.setAccessible(true);
                imageConvertUtilsConstructor = constructorToInvoke;
            }
            Object[] objArr = new Object[0];
            try {
                // The cast requires the loaded class to be ImageConvertUtils or a subtype;
                // otherwise a ClassCastException is rethrown unchecked.
                return (ImageConvertUtils) constructorToInvoke.newInstance(objArr);
            } catch (InvocationTargetException e2) {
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
