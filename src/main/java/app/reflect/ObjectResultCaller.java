/*
 * Calls a static single-argument method whose class, name and parameter type are resolved by name
 * at run time, returning its zzsz result. The first call finds the Method among public methods or
 * else among declared methods up the superclass chain. It makes the Method accessible and caches
 * it with its class in static fields, and later calls reuse both.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzsz;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Reflectively calls a static single-argument method that returns a {@code zzsz}.
 * The target class and method are resolved on first use and cached.
 */
public class ObjectResultCaller {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static zzsz invokeSingle(Object arg) {
        try {
            Class<?> cls = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String klass = StringResolver.resolve("67675");
                String name = StringResolver.resolve("67676");
                try {
                    cls = ReflectionUtils.forName(klass);
                    cachedClass = cls;
                } catch (ClassNotFoundException ce) {
                    throw new NoClassDefFoundError(ce.getMessage());
                }
                // A one-element signature, so only the overload taking exactly this parameter type
                // matches.
                Class<?>[] sig = new Class[]{
                    ReflectionUtils.forName(StringResolver.resolve("67677")),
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
                // arg is wrapped in a one-element array, and cls stands as the receiver, which
                // Method.invoke ignores for a static method; a null result passes through the
                // cast.
                return (zzsz) method.invoke(cls, new Object[]{arg});
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }
        } catch (Throwable t) {
            // Exceptions from the lookup or from the target propagate unchanged, checked ones
            // included.
            throw sneakyThrow(t);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
