/*
 * Gets a Drawable from the receiver by reflectively invoking a no-argument method. The first call
 * resolves class and method names through StringResolver, loads the class, finds the method and
 * caches it with accessibility enabled. Later calls only invoke it.
 */
package app.reflect;

import android.graphics.drawable.Drawable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ImageDrawableReader {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static Drawable readImageDrawable(Object receiver) throws Throwable {
        Class clazz = cachedClass;
        Method cachedMethod2 = cachedMethod;
        // No lock guards this check, so concurrent first calls may each resolve and store a
        // Method.
        if (cachedMethod2 == null) {
            String className = StringResolver.resolve("59567");
            String methodName = StringResolver.resolve("59568");
            Class cachedClass2;
            try {
                cachedClass2 = ReflectionUtils.forName(className);
                cachedClass = cachedClass2;
            } catch (ClassNotFoundException throwable) {
                throw new NoClassDefFoundError(throwable.getMessage());
            }

            Class[] parameterTypes = new Class[0];
            try {
                cachedMethod2 = ReflectionUtils.getMethod(cachedClass2, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                // fall back to declared methods, walking up the class hierarchy
                while (true) {
                    try {
                        cachedMethod2 = ReflectionUtils.findDeclaredMethod(cachedClass2, methodName, parameterTypes);
                        break;
                    } catch (NoSuchMethodException e2) {
                        cachedClass2 = cachedClass2.getSuperclass();
                    }
                }
            }

            // Enabling access first allows a non-public method from the declared search to be
            // invoked.
            cachedMethod2.setAccessible(true);
            cachedMethod = cachedMethod2;
        }

        Object result;
        try {
            result = cachedMethod2.invoke(receiver);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // A null return comes back as null, and any non-Drawable result throws ClassCastException.
        return (Drawable) result;
    }
}
