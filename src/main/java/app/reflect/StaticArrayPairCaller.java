/*
 * Invokes a two-argument method on a caller-supplied object and returns its array result, with the
 * owning class, method name and both parameter types obtained from StringResolver. The Method is
 * looked up once, among public methods and then among declared methods up the superclass chain. It
 * is then made accessible and kept in a static field, so later calls go straight to invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Reflectively calls a two-argument instance method that returns a
 * {@code com.google.android.gms.internal.mlkit_vision_barcode.zzq[]}.
 * Same shape as ArrayPairCaller, resolved from different string ids.
 */
public class StaticArrayPairCaller {

    /**
     * These fields are shared by every call and are separate from ArrayPairCaller's, so each class
     * resolves its own target.
     */
    private static Class cachedClass;
    private static Method cachedMethod;

    public static com.google.android.gms.internal.mlkit_vision_barcode.zzq[] invokeStaticArrayPair(Object obj, Object image, Object detectionData) {
        try {
            Class<?> cls = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String klass = StringResolver.resolve("67994");
                String name = StringResolver.resolve("67995");
                try {
                    cls = ReflectionUtils.forName(klass);
                    cachedClass = cls;
                } catch (ClassNotFoundException ce) {
                    throw new NoClassDefFoundError(ce.getMessage());
                }
                // Both parameter types are resolved by name too; a missing one fails with
                // ClassNotFoundException.
                Class<?>[] sig = new Class[]{
                    ReflectionUtils.forName(StringResolver.resolve("67996")),
                    ReflectionUtils.forName(StringResolver.resolve("67997")),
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
                            cls = cls.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                cachedMethod = method;
            }
            try {
                // obj is passed as the receiver; Method.invoke uses it for an instance method and
                // ignores it for a static one.
                return (com.google.android.gms.internal.mlkit_vision_barcode.zzq[]) method.invoke(obj, new Object[]{image, detectionData});
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }
        } catch (Throwable t) {
            // Both lookup and invocation failures end here and are rethrown as they are.
            throw sneakyThrow(t);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
