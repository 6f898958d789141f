/*
 * Invokes a reflectively found method on the converter, passing bitmap and three ints, and returns
 * the Bitmap it produces. Class and method names come from StringResolver; the lookup happens once
 * and is kept in rotateMethod and utilClass. converter is the receiver, and for an instance method
 * Method.invoke rejects a receiver that is not an instance of the declaring class.
 */
package app.reflect;

import android.graphics.Bitmap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BitmapTransformBridge {
    private static Method rotateMethod;
    private static Class utilClass;

    public static Bitmap applyBitmapTransform(Object converter, Object bitmap, int cacheDescriptor, int midX, int midY) {
        try {
            Class classToAccess = utilClass;
            Method methodToInvoke = rotateMethod;
            if (methodToInvoke == null) {
                String CLASS_NAME = StringResolver.resolve("67306");
                String MEHTOD_NAME = StringResolver.resolve("67307");
                try {
                    classToAccess = ReflectionUtils.forName(CLASS_NAME);
                    utilClass = classToAccess;
                } catch (ClassNotFoundException e3) {
                    throw new NoClassDefFoundError(e3.getMessage());
                }
                Class[] pTypes = new Class[4];
                // Only the first parameter type is looked up by name; the remaining three are
                // primitive int.
                pTypes[0] = ReflectionUtils.forName(StringResolver.resolve("67308"));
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
                // Needed because the declared-method fallback can return a non-public method,
                // which invoke would otherwise refuse with IllegalAccessException.
                methodToInvoke.setAccessible(true);
                rotateMethod = methodToInvoke;
            }
            Object[] objArr = new Object[4];
            objArr[0] = bitmap;
            // cacheDescriptor, midX and midY are boxed, then unboxed by invoke into the three int
            // parameters in that order.
            objArr[1] = Integer.valueOf(cacheDescriptor);
            objArr[2] = Integer.valueOf(midX);
            objArr[3] = Integer.valueOf(midY);
            try {
                return (Bitmap) methodToInvoke.invoke(converter, objArr);
            } catch (InvocationTargetException e4) {
                throw e4.getCause();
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
