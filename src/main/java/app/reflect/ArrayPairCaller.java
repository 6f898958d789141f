/*
 * Invokes a two-argument method on a caller-supplied object and returns its array result, with the
 * owning class, method name and both parameter types resolved by name at run time. The first call
 * looks the method up, first among public methods and then among declared methods up the
 * superclass chain. It then makes the method accessible and stores it in a static field, so every
 * later call goes straight to the invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Reflectively calls a two-argument instance method that returns a
 * {@code com.google.android.gms.internal.mlkit_vision_barcode.zzq[]}.
 * The target class and method are resolved on first use and cached.
 */
public class ArrayPairCaller {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static com.google.android.gms.internal.mlkit_vision_barcode.zzq[] invokeArrayPair(Object obj, Object image, Object detectionData) {
        try {
            Class<?> cls = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String klass = StringResolver.resolve("67881");
                String name = StringResolver.resolve("67882");
                try {
                    cls = ReflectionUtils.forName(klass);
                    cachedClass = cls;
                } catch (ClassNotFoundException ce) {
                    // A missing owner class becomes an error here; a missing parameter class
                    // throws ClassNotFoundException, which reaches the outer catch and is rethrown
                    // unchanged.
                    throw new NoClassDefFoundError(ce.getMessage());
                }
                Class<?>[] sig = new Class[]{
                    ReflectionUtils.forName(StringResolver.resolve("67883")),
                    ReflectionUtils.forName(StringResolver.resolve("67884")),
                };
                try {
                    method = ReflectionUtils.getMethod(cls, name, sig);
                } catch (NoSuchMethodException e) {
                    // fall back to declared methods, walking up the superclass chain
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, name, sig);
                            break;
                        } catch (NoSuchMethodException inner) {
                            // Each miss moves one class up, so a private method declared on a
                            // superclass is still found; cls changes here, but cachedClass keeps
                            // the first class.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                cachedMethod = method;
            }
            try {
                // obj must be an instance of the class that declares the method, or invoke throws
                // IllegalArgumentException.
                return (com.google.android.gms.internal.mlkit_vision_barcode.zzq[]) method.invoke(obj, new Object[]{image, detectionData});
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
