/*
 * Calls a one-argument method, found by reflection, on the caller's target and returns its result
 * cast to zzme. Resolution happens once. The names come from StringResolver keys, and the Method
 * is found, made accessible and stored in static fields. Later calls only build the argument array
 * and invoke.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzme;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodeProxyCallFour {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static zzme invokeScanFour(Object target, Object arg) {
        try {
            Class cls = cachedClass;
            Method m = cachedMethod;

            if (m == null) {
                String className = StringResolver.resolve("52056");
                String methodName = StringResolver.resolve("52057");

                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // The parameter type is itself loaded by name. A ClassNotFoundException here is
                // not converted and reaches the caller unchanged through rethrow.
                Class<?>[] parameterTypes = {
                        ReflectionUtils.forName(StringResolver.resolve("52058"))
                };

                try {
                    m = ReflectionUtils.getMethod(cls, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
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

                // Needed so that a non-public method found by the declared-method search can be
                // invoked.
                m.setAccessible(true);
                cachedMethod = m;
            }

            Object[] args = { arg };

            try {
                Object result = m.invoke(target, args);
                // A null result passes the cast as null. A result of another type fails here with
                // ClassCastException, which rethrow passes on.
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
        throw (T) thrown;
    }
}
