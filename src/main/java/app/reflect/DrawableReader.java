/*
 * Fetches a Drawable from the receiver by reflectively calling a no-argument method. On the first
 * call, the class and method names are resolved through StringResolver, the class is loaded and
 * the method located. The accessible Method is then cached so later calls only invoke it.
 */
package app.reflect;

import android.graphics.drawable.Drawable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DrawableReader {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static Drawable readDrawable(Object receiver) throws Throwable {
        Class clazz = cachedClass;
        Method cachedMethod2 = cachedMethod;
        if (cachedMethod2 == null) {
            // Both names are resolved only on this first pass. The strings themselves are kept in
            // locals, not cached.
            String className = StringResolver.resolve("59421");
            String methodName = StringResolver.resolve("59422");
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

            // Setting accessibility before caching means a non-public method found by the
            // declared-method search stays callable on every later invocation.
            cachedMethod2.setAccessible(true);
            cachedMethod = cachedMethod2;
        }

        Object result;
        try {
            result = cachedMethod2.invoke(receiver);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // A null return from the target yields null, and a non-Drawable result throws
        // ClassCastException.
        return (Drawable) result;
    }
}
