/*
 * Reflectively invokes a single-parameter method on a supplied target and returns the result as
 * zzme. The class, method name and parameter type come from StringResolver keys on the first call.
 * The Method found then is opened with setAccessible and kept in static fields, so later calls go
 * straight to invoke.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzme;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodeProxyCallOne {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static zzme invokeScanOne(Object target, Object arg) {
        try {
            Class cls = cachedClass;
            Method method = cachedMethod;

            // cachedClass alone never skips this block; the lookup is repeated until a Method has
            // been stored.
            if (method == null) {
                String className = StringResolver.resolve("51959");
                String methodName = StringResolver.resolve("51960");

                // resolve class
                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    // The checked ClassNotFoundException becomes an Error with the same message,
                    // so it needs no declaration.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class<?>[] parameterTypes = {
                        ReflectionUtils.forName(StringResolver.resolve("51961"))
                };

                // resolve method
                try {
                    method = ReflectionUtils.getMethod(cls, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // try superclasses
                    Class<?> current = cls;
                    // The loop ends only when findDeclaredMethod returns; each miss moves one step
                    // up to the superclass.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(current, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException ignored) {
                            current = current.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod = method;
            }

            // Method.invoke takes its arguments as an array. A null arg is passed through as a
            // null argument.
            Object[] args = { arg };

            try {
                Object result = method.invoke(target, args);
                return (zzme) result;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            // Every throwable, checked or not, leaves through rethrow unchanged, which is why the
            // method needs no throws clause.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and the original object is
        // thrown. The RuntimeException return type is never produced; it only lets callers write
        // throw rethrow(...).
        throw (T) thrown;
    }
}
