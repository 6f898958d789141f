/*
 * Returns a zzoi value from the given object by reflectively calling a no-argument method whose
 * class and method names are resolved by StringResolver. The lookup and setAccessible run only
 * while the static cachedMethod is null, and later calls just invoke the stored Method. Every
 * failure is rethrown unchecked.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzoi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ScanInfoBridge {

    private static Class cachedClass = null;
    /**
     * Set once by the first successful search and reused afterwards.
     */
    private static Method cachedMethod = null;

    public static zzoi readScanInfo(Object qrCode) throws IllegalAccessException {
        try {
            Method method = cachedMethod;
            if (method == null) {
                String obfClass = StringResolver.resolve("67184");
                String obfMethod = StringResolver.resolve("67185");

                Class c;
                try {
                    c = ReflectionUtils.forName(obfClass);
                    cachedClass = c;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // No parameter types, so only methods taking no arguments match.
                Class[] args = new Class[0];

                try {
                    method = ReflectionUtils.getMethod(c, obfMethod, args);
                } catch (NoSuchMethodException e) {
                    // fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(c, obfMethod, args);
                            break;
                        } catch (NoSuchMethodException ignored) {
                            c = c.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod = method;
            }

            try {
                // A null return passes through the cast as null; a value of another type fails
                // with ClassCastException.
                return (zzoi) method.invoke(qrCode, new Object[0]);
            } catch (InvocationTargetException e) {
                // Rethrows the target method's own exception, not the wrapper.
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so any throwable leaves unchanged.
        throw (T) thrown;
    }
}
