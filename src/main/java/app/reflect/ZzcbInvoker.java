/*
 * Calls a no-argument method found by reflection on a class named through StringResolver and
 * returns its result as a zzcb. The first call resolves the class and method name, looks the
 * method up, makes it accessible and caches class and method in static fields, so later calls only
 * invoke. Exceptions from the target reach the caller unwrapped.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzcb;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzcbInvoker {

    /**
     * Stored before the method lookup, so it stays set even if that lookup fails.
     */
    private static Class<?> cachedClass = null;
    /**
     * While null, every call repeats the full lookup.
     */
    private static Method cachedMethod = null;

    public static zzcb callZzcb() {
        try {
            Class<?> clazz = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("54371");
                String methodName = StringResolver.resolve("54372");
                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    // Keeps the message while making the failure unchecked.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class<?>[] paramTypes = new Class<?>[0];
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // walk up superclass chain
                    while (true) {
                        // After each NoSuchMethodException, clazz moves up one superclass and the
                        // loop retries; it stops at the first class declaring the method, and
                        // clazz then names that class.
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException inner) {
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                // Needed for a non-public method, and done before caching so the cached method is
                // ready to call.
                method.setAccessible(true);
                cachedMethod = method;
            }

            final Object[] finalConvertedArgs = new Object[0];

            try {
                // The Class object is passed as receiver, which Method.invoke ignores for a static
                // method; the cast fails if the result is not a zzcb.
                return (zzcb) method.invoke(clazz, finalConvertedArgs);
            } catch (InvocationTargetException e) {
                // Surfaces the method's own exception instead of the reflection wrapper.
                throw e.getCause();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast into nothing, so the original throwable escapes.
        throw (T) thrown;
    }
}
