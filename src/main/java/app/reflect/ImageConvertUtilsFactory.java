/*
 * Obtains an ImageConvertUtils by calling a static no-argument method whose class and name are
 * resolved by name at run time. The first call finds the Method, first among public methods and
 * then among declared methods up the superclass chain. It makes the Method accessible and caches
 * it with its class, so every later call only invokes the cached Method and casts the result.
 */
package app.reflect;

import com.google.mlkit.vision.common.internal.ImageConvertUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Reflectively calls a static no-argument method that returns an ImageConvertUtils.
 * The target class and method are resolved on first use and cached.
 */
public class ImageConvertUtilsFactory {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static ImageConvertUtils getImageConvertUtils() {
        try {
            Class<?> cls = cachedClass;
            Method method = cachedMethod;
            // The Method field alone decides whether lookup runs; once it is set it is reused, and
            // the class field supplies only the receiver.
            if (method == null) {
                String klass = StringResolver.resolve("67794");
                String name = StringResolver.resolve("67795");
                try {
                    cls = ReflectionUtils.forName(klass);
                    cachedClass = cls;
                } catch (ClassNotFoundException ce) {
                    throw new NoClassDefFoundError(ce.getMessage());
                }
                Class<?>[] noArgs = new Class[0];
                try {
                    method = ReflectionUtils.getMethod(cls, name, noArgs);
                } catch (NoSuchMethodException e) {
                    // fall back to declared methods, walking up the superclass chain
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, name, noArgs);
                            break;
                        } catch (NoSuchMethodException inner) {
                            // Climbs one level after each miss, so a non-public method declared on
                            // a superclass is still found.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                cachedMethod = method;
            }
            try {
                // Passing cls as the receiver works because invoke ignores the receiver of a
                // static method.
                return (ImageConvertUtils) method.invoke(cls, new Object[0]);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
