/*
 * Calls a no-argument method on the given object by reflection and returns the result cast to
 * zznd. On the first call, the class and method names come from keys resolved by StringResolver.
 * The method is then looked up publicly or through declared methods up the superclass chain, made
 * accessible and held in a static field. Every later call reuses that Method, and thrown errors
 * reach the caller unchanged.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zznd;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ResultInvokerQ {
    private static Method method;
    /**
     * Holds the loaded class, read only while searching for the method, starting from it.
     */
    private static Class clazz;

    public static zznd invokeResult(final Object instance) {
        try {
            Method method = ResultInvokerQ.method;
            if (method == null) {
                String className = "52168";

                className = StringResolver.resolve(className);
                String methodName = "52169";

                methodName = StringResolver.resolve(methodName);

                try {
                    clazz = ReflectionUtils.forName(className);
                } catch (final ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }

                Class<?> tmp = clazz;

                Class<?>[] parameters = {};

                try {
                    // The public lookup is attempted first; a NoSuchMethodException from it falls
                    // back to the superclass walk below.
                    method = ReflectionUtils.getMethod(tmp, methodName, parameters);
                } catch (NoSuchMethodException nsme) {
                    // Fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(tmp, methodName, parameters);
                            break;
                        } catch (NoSuchMethodException nse) {
                            tmp = tmp.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                ResultInvokerQ.method = method;
            }
            try {
                return (zznd) method.invoke(instance, new Object[0]);
            } catch (final InvocationTargetException ex) {
                throw ex.getCause();
            }
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, and the cast is erased. The
        // original throwable is therefore thrown unchanged, even when it is a checked exception.
        throw (T) thrown;
    }
}
