/*
 * Calls a no-argument method found by reflection on a class named through StringResolver and
 * returns its result as a zzcd. On the first call the class and method name are resolved, the
 * method is looked up and made accessible, and both are cached statically; later calls go straight
 * to invoke. Exceptions from the target are rethrown unwrapped.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzcd;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzcdInvoker {

    /**
     * Stored before the method lookup, so a failed lookup leaves this set while cachedMethod stays
     * null.
     */
    private static Class<?> cachedClass = null;
    /**
     * Null until a lookup finishes, and that null alone triggers the lookup.
     */
    private static Method cachedMethod = null;

    public static zzcd callZzcd() {
        try {
            Class<?> clazz = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("54557");
                String methodName = StringResolver.resolve("54558");
                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    // A missing class becomes NoClassDefFoundError with the same message.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class<?>[] paramTypes = new Class<?>[0];
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // walk up superclass chain
                    while (true) {
                        // Each NoSuchMethodException moves clazz one superclass up for another
                        // try, so the loop ends at the first class that declares the method, and
                        // clazz then refers to it.
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException inner) {
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                // Lets a non-public method be called; the method is cached only after this
                // succeeds.
                method.setAccessible(true);
                cachedMethod = method;
            }

            final Object[] finalConvertedArgs = new Object[0];

            try {
                // The receiver is the Class object, which Method.invoke ignores for a static
                // method; the cast fails if the result is not a zzcd.
                return (zzcd) method.invoke(clazz, finalConvertedArgs);
            } catch (InvocationTargetException e) {
                // Rethrows the target's own exception instead of the wrapper.
                throw e.getCause();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets checked throwables pass through without being declared.
        throw (T) thrown;
    }
}
