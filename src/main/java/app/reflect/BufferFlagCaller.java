/*
 * Calls a method on a caller-supplied object with an object argument and a primitive boolean,
 * returning the ByteBuffer it produces. The owning class, method name and first parameter type are
 * resolved by name on the first call. The Method is found among public methods or else among
 * declared methods up the superclass chain, made accessible and cached for later calls.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Reflectively calls an instance method taking an object and a boolean
 * that returns a ByteBuffer.
 * The target class and method are resolved on first use and cached.
 */
public class BufferFlagCaller {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static ByteBuffer invokeBufferFlag(Object obj, Object image, boolean flag) {
        try {
            Class<?> cls = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String klass = StringResolver.resolve("67838");
                String name = StringResolver.resolve("67839");
                try {
                    cls = ReflectionUtils.forName(klass);
                    cachedClass = cls;
                } catch (ClassNotFoundException ce) {
                    // A missing owner class becomes NoClassDefFoundError carrying the same
                    // message.
                    throw new NoClassDefFoundError(ce.getMessage());
                }
                // Boolean.TYPE is the primitive boolean class, so the lookup matches a boolean
                // parameter and not a Boolean one.
                Class<?>[] sig = new Class[]{
                    ReflectionUtils.forName(StringResolver.resolve("67840")),
                    Boolean.TYPE,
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
                // flag is autoboxed into the Object array, and invoke unboxes it to match the
                // primitive parameter.
                return (ByteBuffer) method.invoke(obj, new Object[]{image, flag});
            } catch (InvocationTargetException ite) {
                // Rethrows the target's own exception instead of the reflection wrapper.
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
