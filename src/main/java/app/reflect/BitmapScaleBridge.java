/*
 * Returns a Bitmap by reflectively calling a method that takes one object and three ints. The
 * method is looked up from StringResolver names on first use and then reused from static fields.
 * inputImage fills the first parameter, and the three ints follow in call order: image, width,
 * height. Any exception, checked or not, leaves through throwUnchecked without a throws clause.
 */
package app.reflect;

import android.graphics.Bitmap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BitmapScaleBridge {
    private static Method toBitmapMethod;
    private static Class utilsClass;

    public static Bitmap toBitmapScaled(Object inputImage, int image, int width, int height) {
        try {
            Class classToAccess = utilsClass;
            Method methodToInvoke = toBitmapMethod;
            // Only the Method field decides whether lookup runs; a cached Class with a null Method
            // still triggers a full lookup.
            if (methodToInvoke == null) {
                String CLASS_NAME = StringResolver.resolve("67264");
                String MEHTOD_NAME = StringResolver.resolve("67265");
                try {
                    classToAccess = ReflectionUtils.forName(CLASS_NAME);
                    utilsClass = classToAccess;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] pTypes = new Class[4];
                pTypes[0] = ReflectionUtils.forName(StringResolver.resolve("67266"));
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
                methodToInvoke.setAccessible(true);
                toBitmapMethod = methodToInvoke;
            }
            Object[] objArr = new Object[4];
            objArr[0] = inputImage;
            objArr[1] = Integer.valueOf(image);
            objArr[2] = Integer.valueOf(width);
            objArr[3] = Integer.valueOf(height);
            try {
                // The result is cast to Bitmap. A null return passes through as null, and a
                // different type raises ClassCastException, which the outer catch rethrows.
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
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable is thrown with its own type.
        throw (T) t;
    }
}
