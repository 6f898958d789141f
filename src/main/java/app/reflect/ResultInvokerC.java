/*
 * Returns, cast to zznc, the result of a no-argument method invoked by reflection on the given
 * object. On the first call, StringResolver yields the class and method names and the class is
 * loaded. The method is located publicly or among declared methods up the superclass chain. It is
 * made accessible and stored in a static field for reuse. The target's exceptions reach the caller
 * as thrown, without a throws clause.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zznc;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ResultInvokerC {
    private static Method method;
    private static Class clazz;

    public static zznc invokeResult(final Object instance) {
        try {
            Method method = ResultInvokerC.method;
            // Only the first successful call resolves names; if any lookup step throws, the field
            // stays null and the next call starts over.
            if (method == null) {
                String className = "52388";

                className = StringResolver.resolve(className);
                String methodName = "52389";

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
                            // A miss on the current class moves the search one superclass up,
                            // covering non-public methods declared by ancestors.
                            tmp = tmp.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                ResultInvokerC.method = method;
            }
            try {
                // The instance must be of the declaring class or a subclass, or invoke throws
                // IllegalArgumentException. A null instance gives NullPointerException unless the
                // method is static.
                return (zznc) method.invoke(instance, new Object[0]);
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
