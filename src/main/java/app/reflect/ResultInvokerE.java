/*
 * Invokes a no-argument method on the given object via reflection and returns its result as zznt.
 * The first call resolves the class and method names from keys through StringResolver, loads the
 * class and finds the method. It tries a public lookup first, then declared methods up the
 * hierarchy. The method is made accessible and cached, so later calls only invoke, and errors pass
 * through unwrapped.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zznt;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ResultInvokerE {
    private static Method method;
    private static Class clazz;

    public static zznt invokeResult(final Object instance) {
        try {
            Method method = ResultInvokerE.method;
            if (method == null) {
                String className = "52420";

                className = StringResolver.resolve(className);
                String methodName = "52421";

                methodName = StringResolver.resolve(methodName);

                try {
                    clazz = ReflectionUtils.forName(className);
                } catch (final ClassNotFoundException ex) {
                    // NoClassDefFoundError is unchecked, so a missing class needs no throws
                    // clause; it keeps the original exception's message.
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
                            tmp = tmp.getSuperclass();
                        }
                    }
                }
                // Without this, invoking a non-public method found by the declared-method walk
                // would throw IllegalAccessException.
                method.setAccessible(true);
                ResultInvokerE.method = method;
            }
            try {
                return (zznt) method.invoke(instance, new Object[0]);
            } catch (final InvocationTargetException ex) {
                // The cause replaces the InvocationTargetException, so callers catch the target
                // method's exception type directly.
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
