/*
 * Looks up a one-parameter method by reflection, calls it on the supplied target and returns the
 * result cast to zzme. The class, method name and parameter type are resolved from StringResolver
 * keys on the first call. The Method is then made accessible and cached in static fields for all
 * later calls.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzme;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodeProxyCallTwo {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static zzme invokeScanTwo(Object target, Object arg) {
        try {
            Class cls = cachedClass;
            Method m = cachedMethod;

            // Resolution is skipped only once cachedMethod is set. A failed attempt is repeated in
            // full on the next call.
            if (m == null) {
                String className = StringResolver.resolve("51995");
                String methodName = StringResolver.resolve("51996");

                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // A one-element signature whose type is loaded by name. If that load fails, its
                // ClassNotFoundException passes unchanged through rethrow.
                Class<?>[] parameterTypes = {
                        ReflectionUtils.forName(StringResolver.resolve("51997"))
                };

                try {
                    m = ReflectionUtils.getMethod(cls, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Starting from the loaded class, each superclass is checked for a declared
                    // method with this exact name and signature.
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

                // Opens access so a non-public match can be invoked.
                m.setAccessible(true);
                cachedMethod = m;
            }

            Object[] args = { arg };

            try {
                Object result = m.invoke(target, args);
                // A null result is returned as null. A result of another type throws
                // ClassCastException.
                return (zzme) result;
            } catch (InvocationTargetException e) {
                // The target method's own exception replaces the reflection wrapper.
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
