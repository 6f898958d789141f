/*
 * Calls a four-parameter method (one object type and three ints), found by reflection from
 * StringResolver names, and returns its Bitmap result. The decoder is passed as the first method
 * argument rather than as the receiver. The receiver is the Class object, which Method.invoke
 * ignores when the method is static. The Class and Method are cached in the two static fields
 * after the first successful lookup.
 */
package app.reflect;

import android.graphics.Bitmap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BitmapRegionBridge {
    private static Method decodeRegionMethod;
    private static Class decoderClass;

    public static Bitmap getBitmapRegion(Object decoder, int right, int bottom, int sampledSize) {
        try {
            Class classToAccess = decoderClass;
            Method methodToInvoke = decodeRegionMethod;
            if (methodToInvoke == null) {
                String CLASS_NAME = StringResolver.resolve("67181");
                String MEHTOD_NAME = StringResolver.resolve("67182");
                try {
                    classToAccess = ReflectionUtils.forName(CLASS_NAME);
                    decoderClass = classToAccess;
                } catch (ClassNotFoundException e) {
                    // A missing target class is rethrown as NoClassDefFoundError with the same
                    // message, so callers get an Error instead of a checked exception.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] pTypes = new Class[4];
                pTypes[0] = ReflectionUtils.forName(StringResolver.resolve("67183"));
                // Integer.TYPE is the primitive int class, so the lookup matches an int parameter
                // and not Integer.
                pTypes[1] = Integer.TYPE;
                pTypes[2] = Integer.TYPE;
                pTypes[3] = Integer.TYPE;
                try {
                    methodToInvoke = ReflectionUtils.getMethod(classToAccess, MEHTOD_NAME, pTypes);
                } catch (NoSuchMethodException e) {
                    while (true) {
                        try {
                            methodToInvoke = ReflectionUtils.findDeclaredMethod(classToAccess, MEHTOD_NAME, pTypes);
                            break;
                        } catch (NoSuchMethodException e2) {
                            classToAccess = classToAccess.getSuperclass();
                        }
                    }
                }
                // Lets the invocation reach the method even when it is not public, which the
                // declared-method fallback can return.
                methodToInvoke.setAccessible(true);
                decodeRegionMethod = methodToInvoke;
            }
            Object[] objArr = new Object[4];
            objArr[0] = decoder;
            // Boxed here; Method.invoke unboxes each Integer back to int to match the primitive
            // parameter types.
            objArr[1] = Integer.valueOf(right);
            objArr[2] = Integer.valueOf(bottom);
            objArr[3] = Integer.valueOf(sampledSize);
            try {
                return (Bitmap) methodToInvoke.invoke(classToAccess, objArr);
            } catch (InvocationTargetException e3) {
                throw e3.getCause();
            }
        } catch (Throwable t) {
            throw throwUnchecked(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
