/*
 * Calls a no-argument method on the given object through reflection and returns its result cast to
 * zzmo. On the first call, StringResolver turns two keys into the class and method names. The
 * class is loaded and the method is found by a public lookup, or else by walking declared methods
 * up the superclass chain. It is then made accessible and cached in a static field, so later calls
 * skip straight to the invocation. Exceptions from the target method reach the caller unwrapped.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzmo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodeInvoker {
    /**
     * Null until the first lookup succeeds; it is written without locking, so concurrent first
     * calls may each run the lookup.
     */
    private static Method method;
    private static Class clazz;

    public static zzmo invokeResult(final Object instance) {
        try {
            Method method = BarcodeInvoker.method;
            if (method == null) {
                String className = "52022";

                className = StringResolver.resolve(className);
                String methodName = "52023";

                methodName = StringResolver.resolve(methodName);

                try {
                    clazz = ReflectionUtils.forName(className);
                } catch (final ClassNotFoundException ex) {
                    // A class that cannot be loaded surfaces as an unchecked NoClassDefFoundError
                    // with the same message.
                    throw new NoClassDefFoundError(ex.getMessage());
                }

                Class<?> tmp = clazz;

                Class<?>[] parameters = {};

                try {
                    method = ReflectionUtils.getMethod(tmp, methodName, parameters);
                } catch (NoSuchMethodException nsme) {
                    // Fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(tmp, methodName, parameters);
                            break;
                        } catch (NoSuchMethodException nse) {
                            // Each miss moves one level up, so a non-public method declared in a
                            // superclass is still found.
                            tmp = tmp.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                BarcodeInvoker.method = method;
            }
            try {
                return (zzmo) method.invoke(instance, new Object[0]);
            } catch (final InvocationTargetException ex) {
                // Rethrowing the cause lets callers see the target method's own exception rather
                // than the reflection wrapper.
                throw ex.getCause();
            }
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
