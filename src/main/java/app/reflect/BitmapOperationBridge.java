/*
 * Invokes a one-argument method, located by reflection from names that StringResolver supplies, on
 * the given converter and returns its result as a Bitmap. The Class and Method are resolved on the
 * first call and kept in static fields, so later calls skip straight to invocation.
 */
package app.reflect;

import android.graphics.Bitmap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BitmapOperationBridge {
    private static Method convertYuvToBitmapMethod;
    private static Class utilClass;

    public static Bitmap applyBitmapOperation(Object converter, Object byteArray) {
        try {
            Class classToAccess = utilClass;
            Method methodToInvoke = convertYuvToBitmapMethod;
            // Null means no lookup has succeeded yet. utilClass is stored before the method
            // search, so if that search throws, the next call repeats the whole lookup.
            if (methodToInvoke == null) {
                String CLASS_NAME = StringResolver.resolve("67348");
                String MEHTOD_NAME = StringResolver.resolve("67349");
                try {
                    classToAccess = ReflectionUtils.forName(CLASS_NAME);
                    utilClass = classToAccess;
                } catch (ClassNotFoundException e3) {
                    throw new NoClassDefFoundError(e3.getMessage());
                }
                Class[] pTypes = new Class[1];
                pTypes[0] = ReflectionUtils.forName(StringResolver.resolve("67350"));
                try {
                    methodToInvoke = ReflectionUtils.getMethod(classToAccess, MEHTOD_NAME, pTypes);
                } catch (NoSuchMethodException e) {
                    // Runs only when the public lookup fails: it tries declared methods on the
                    // class, then on each superclass in turn, and stops at the first match.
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
                convertYuvToBitmapMethod = methodToInvoke;
            }
            Object[] objArr = new Object[1];
            objArr[0] = byteArray;
            try {
                return (Bitmap) methodToInvoke.invoke(converter, objArr);
            } catch (InvocationTargetException e4) {
                // Unwrapping the InvocationTargetException lets callers see the exception that the
                // target method itself threw.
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
