/*
 * Calls a no-argument method found by reflection on a class named through StringResolver and
 * returns its result as a zzel. The method is looked up, made accessible and cached in a static
 * field on the first call. Unlike the other invokers here, failures are not routed through a
 * catch-all; the method declares throws Throwable, so callers must handle checked exceptions.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzelInvoker {

    private static Class<?> cachedClass = null;
    /**
     * Null until a lookup succeeds, so a failed lookup is repeated on the next call.
     */
    private static Method cachedMethod = null;

    public static zzel callZzel() throws Throwable {
        Class<?> clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String className = StringResolver.resolve("54493");
            String methodName = StringResolver.resolve("54494");
            try {
                clazz = ReflectionUtils.forName(className);
                cachedClass = clazz;
            } catch (ClassNotFoundException e) {
                // The only conversion here: a missing class becomes NoClassDefFoundError with the
                // same message, while other reflection exceptions reach the caller as they are.
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class<?>[] paramTypes = new Class<?>[0];
            try {
                method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
            } catch (NoSuchMethodException e) {
                // walk up superclass chain
                while (true) {
                    // On each failure clazz moves up one superclass and the loop retries, stopping
                    // at the first class that declares the method.
                    try {
                        method = ReflectionUtils.findDeclaredMethod(clazz, methodName, paramTypes);
                        break;
                    } catch (NoSuchMethodException inner) {
                        clazz = clazz.getSuperclass();
                    }
                }
            }
            // Needed for a non-public method, and done before the method is cached.
            method.setAccessible(true);
            cachedMethod = method;
        }

        final Object[] finalConvertedArgs = new Object[0];

        try {
            // The Class object is passed as receiver, which Method.invoke ignores for a static
            // method; the cast fails if the result is not a zzel.
            return (zzel) method.invoke(clazz, finalConvertedArgs);
        } catch (InvocationTargetException e) {
            // Hands the caller the method's own exception, which the throws Throwable clause
            // allows.
            throw e.getCause();
        }
    }
}
