package app.reflect;

import android.graphics.Bitmap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BitmapBridge {
    private static Method getBitmapMethod;
    private static Class imageProxyClass;

    /**
     * Declares Throwable, so the target's own exceptions, including checked ones, reach the caller
     * unwrapped.
     */
    public static Bitmap getBitmap(Object imageProxy) throws Throwable {
        Class classToAccess = imageProxyClass;
        Method methodToInvoke = getBitmapMethod;
        if (methodToInvoke == null) {
            String CLASS_NAME = StringResolver.resolve("66984");
            String MEHTOD_NAME = StringResolver.resolve("66985");
            try {
                classToAccess = ReflectionUtils.forName(CLASS_NAME);
                // Cached even if the method lookup below fails. The method then stays null and the
                // lookup runs again.
                imageProxyClass = classToAccess;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] pTypes = new Class[1];
            pTypes[0] = ReflectionUtils.forName(StringResolver.resolve("66986"));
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
            // Allows invoking a non-public method found through the superclass walk.
            methodToInvoke.setAccessible(true);
            getBitmapMethod = methodToInvoke;
        }
        Object[] objArr = new Object[1];
        objArr[0] = imageProxy;
        try {
            // The class is the receiver, which invoke ignores only for a static target.
            return (Bitmap) methodToInvoke.invoke(classToAccess, objArr);
        } catch (InvocationTargetException e2) {
            throw e2.getCause();
        }
    }
}
