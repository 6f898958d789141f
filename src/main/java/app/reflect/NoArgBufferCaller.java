/*
 * Calls a no-argument method on a caller-supplied object and returns the ByteBuffer it produces,
 * with the class and method name resolved by name at run time. The Method is found on the first
 * call, among public methods or else among declared methods walking up the superclass chain. It is
 * made accessible and stored in a static field so later calls skip the lookup.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Reflectively calls a no-argument instance method that returns a ByteBuffer.
 * The target class and method are resolved on first use and cached.
 */
public class NoArgBufferCaller {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static ByteBuffer invokeNoArgBuffer(Object obj) {
        try {
            Class<?> cls = cachedClass;
            Method method = cachedMethod;
            // A null cachedMethod means no call has finished the lookup yet; any failure leaves it
            // null, so the next call retries.
            if (method == null) {
                String klass = StringResolver.resolve("67916");
                String name = StringResolver.resolve("67917");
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
                            cls = cls.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                cachedMethod = method;
            }
            try {
                // obj must be an instance of the resolved class or a subclass, otherwise invoke
                // throws IllegalArgumentException.
                return (ByteBuffer) method.invoke(obj, new Object[0]);
            } catch (InvocationTargetException ite) {
                // Unwraps to the target's own exception.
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
