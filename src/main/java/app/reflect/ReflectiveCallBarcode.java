/*
 * Invokes a one-argument method, found by reflection, on the supplied target, passing item, and
 * returns the result as zzjs. The first call takes the class, method name and parameter type from
 * StringResolver keys, locates the Method, makes it accessible and caches it. Later calls reuse
 * the cached Method.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzjs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveCallBarcode {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static zzjs invokeBarcodeResult(Object target, Object item) {
        try {
            Class cls = cachedClass;
            Method m = cachedMethod;

            // Only a cached Method skips this block. If lookup throws midway, cachedClass may be
            // set while cachedMethod is still null, and the next call redoes everything.
            if (m == null) {
                String className = StringResolver.resolve("52384");
                String methodName = StringResolver.resolve("52385");

                // resolve class
                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // The parameter type is loaded by name. Its ClassNotFoundException is not
                // converted and reaches the caller unchanged.
                Class<?>[] parameterTypes = {
                        ReflectionUtils.forName(StringResolver.resolve("52386"))
                };

                // find method
                try {
                    m = ReflectionUtils.getMethod(cls, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Each superclass is tried in turn for a declared method of this name and
                    // signature, since getMethod sees only public ones.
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

            // item becomes the sole invoke argument; null is passed as a null argument.
            Object[] args = { item };

            try {
                Object result = m.invoke(target, args);
                return (zzjs) result;
            } catch (InvocationTargetException e) {
                // Callers receive the target method's own exception rather than
                // InvocationTargetException.
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is and the method never
        // returns normally.
        throw (T) thrown;
    }
}
