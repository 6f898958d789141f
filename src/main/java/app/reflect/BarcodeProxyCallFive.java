/*
 * Invokes a one-argument method, located by reflection, on the given target and returns the result
 * as zzme. The first call gets the class name, method name and parameter type from StringResolver
 * keys, then finds the Method and caches it in static fields. Every later call reuses the cached
 * Method.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzme;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodeProxyCallFive {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static zzme invokeScanFive(Object target, Object arg) {
        try {
            Class cls = cachedClass;
            Method m = cachedMethod;

            // Only the cached Method gates the lookup. If any lookup step throws, cachedMethod
            // stays null and the next call repeats the whole resolution, even when cachedClass is
            // already set.
            if (m == null) {
                String className = StringResolver.resolve("52092");
                String methodName = StringResolver.resolve("52093");

                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    // Converts the checked lookup failure into an Error that carries the same
                    // message.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class<?>[] parameterTypes = {
                        ReflectionUtils.forName(StringResolver.resolve("52094"))
                };

                try {
                    m = ReflectionUtils.getMethod(cls, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Public lookup failed, so each class up the superclass chain is searched for
                    // a declared method with this name and signature, which also reaches
                    // non-public methods.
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
                Object result = m.invoke(target, args);
                return (zzme) result;
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper so callers see the exception the target method
                // itself threw.
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
