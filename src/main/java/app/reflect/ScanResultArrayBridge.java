/*
 * Calls a no-argument static method by reflection and returns its result as a zzjr array. On the
 * first call StringResolver gives the class and method names. The method is found, first through
 * getMethod and then by searching declared methods up the superclass chain, made accessible and
 * cached with its class in static fields. Failures of any kind, checked ones included, reach the
 * caller unchanged through rethrow.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzjr;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ScanResultArrayBridge {
    private static Class<?> cachedClass;
    private static Method cachedMethod;

    public static zzjr[] callScanResultArray() {
        try {
            Class<?> clazz = cachedClass;
            Method method = cachedMethod;
            Object result;

            // A failed lookup stores no method, so the next call repeats the lookup from the
            // start.
            if (method == null) {
                String cls = StringResolver.resolve("51695");
                String mtd = StringResolver.resolve("51696");

                try {
                    clazz = ReflectionUtils.forName(cls);
                    // The class is stored at once because every later invoke uses it as the
                    // receiver.
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class<?>[] params = new Class<?>[0];
                try {
                    method = ReflectionUtils.getMethod(clazz, mtd, params);
                } catch (NoSuchMethodException ex) {
                    // Fall back to declared methods up the class hierarchy
                    Class<?> currentClass = clazz;
                    // Starting at the loaded class, each failed findDeclaredMethod moves the
                    // search to the superclass until one yields the method.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(currentClass, mtd, params);
                            break;
                        } catch (NoSuchMethodException ignore) {
                            currentClass = currentClass.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod = method;
            }

            Object[] args = new Object[0];
            try {
                // No object is involved: the Class is passed as receiver, which Method.invoke
                // ignores for a static method, and the argument list is empty.
                result = method.invoke(clazz, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // The array itself is returned as is; null passes through unchanged.
            return (zzjr[]) result;
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw never runs; it only ends the path for the
            // compiler.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
