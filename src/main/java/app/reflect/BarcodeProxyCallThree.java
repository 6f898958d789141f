/*
 * Invokes, by reflection, a one-argument method on the given target and returns the result as
 * zzme. On the first call the class, method name and parameter type are taken from StringResolver
 * keys. The located Method is made accessible and cached statically, and each later call uses it
 * directly.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzme;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodeProxyCallThree {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static zzme invokeScanThree(Object target, Object arg) {
        try {
            Class cls = cachedClass;
            Method m = cachedMethod;

            // Lookup runs while no Method is cached. A failure part way through leaves
            // cachedMethod null, so the next call retries from the start.
            if (m == null) {
                String className = StringResolver.resolve("52027");
                String methodName = StringResolver.resolve("52028");

                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    // Turns the checked exception into an Error carrying the same message.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class<?>[] parameterTypes = {
                        ReflectionUtils.forName(StringResolver.resolve("52029"))
                };

                try {
                    m = ReflectionUtils.getMethod(cls, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Public lookup missed, so the search walks up from cls, checking each class's
                    // declared methods, including non-public ones, until one matches.
                    Class<?> current = cls;
                    while (true) {
                        try {
                            m = ReflectionUtils.findDeclaredMethod(current, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException ignored) {
                            current = current.getSuperclass();
                        }
                    }
                }

                m.setAccessible(true);
                cachedMethod = m;
            }

            Object[] args = { arg };

            try {
                // Exceptions thrown inside the target method arrive wrapped in
                // InvocationTargetException and are unwrapped below.
                Object result = m.invoke(target, args);
                return (zzme) result;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so the throwable propagates as itself, whether
        // checked or unchecked.
        throw (T) thrown;
    }
}
