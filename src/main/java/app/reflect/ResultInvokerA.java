/*
 * Calls a no-argument method on the given object through reflection and returns the result cast to
 * zzne. The class and method names are resolved from keys by StringResolver during the first call.
 * The method is then found by a public lookup or a declared-method walk up the superclass chain,
 * made accessible and cached in a static field. Subsequent calls only invoke it, and exceptions
 * propagate unwrapped and undeclared.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzne;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ResultInvokerA {
    /**
     * Null until a lookup completes; the field is not locked, so simultaneous first calls may each
     * resolve and store a Method.
     */
    private static Method method;
    private static Class clazz;

    public static zzne invokeResult(final Object instance) {
        try {
            Method method = ResultInvokerA.method;
            if (method == null) {
                String className = "52349";

                className = StringResolver.resolve(className);
                String methodName = "52350";

                methodName = StringResolver.resolve(methodName);

                try {
                    clazz = ReflectionUtils.forName(className);
                } catch (final ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }

                Class<?> tmp = clazz;

                // The empty array means only a method taking no arguments can match.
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
                            tmp = tmp.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                ResultInvokerA.method = method;
            }
            try {
                // If the method returns something other than zzne, this cast throws
                // ClassCastException; a null return passes through as null.
                return (zzne) method.invoke(instance, new Object[0]);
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
        throw (T) thrown;
    }
}
