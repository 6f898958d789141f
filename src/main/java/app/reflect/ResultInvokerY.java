/*
 * Returns, as zzpz, the result of a no-argument method that is called reflectively on the given
 * object. The class and method names are resolved once from keys through StringResolver. The
 * method is found publicly or among declared methods up the hierarchy, then made accessible and
 * cached in a static field. Later calls skip the lookup, and exceptions from the target propagate
 * unwrapped and undeclared.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzpz;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ResultInvokerY {
    private static Method method;
    private static Class clazz;

    public static zzpz invokeResult(final Object instance) {
        try {
            Method method = ResultInvokerY.method;
            // The static field is copied into a local first, so the rest of the call works with a
            // single reference.
            if (method == null) {
                String className = "52315";

                className = StringResolver.resolve(className);
                String methodName = "52316";

                methodName = StringResolver.resolve(methodName);

                try {
                    clazz = ReflectionUtils.forName(className);
                } catch (final ClassNotFoundException ex) {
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
                method.setAccessible(true);
                // The Method is stored only after it has been found and made accessible, so the
                // field is never left holding a half-prepared Method.
                ResultInvokerY.method = method;
            }
            try {
                // The instance must match the declaring class or a subclass. A return of a type
                // other than zzpz makes this cast throw ClassCastException.
                return (zzpz) method.invoke(instance, new Object[0]);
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
