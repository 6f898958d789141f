/*
 * Reads a ColorStateList from the receiver by reflectively invoking a no-argument method. The
 * first call resolves the class and method names through StringResolver, loads the class, finds
 * the method and stores it in cachedMethod. Later calls reuse it.
 */
package app.reflect;

import android.content.res.ColorStateList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ColorListReader {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static ColorStateList readColorList(Object receiver) throws Throwable {
        Class clazz = cachedClass;
        Method cachedMethod2 = cachedMethod;
        if (cachedMethod2 == null) {
            String className = StringResolver.resolve("59716");
            String methodName = StringResolver.resolve("59717");
            Class cachedClass2;
            try {
                cachedClass2 = ReflectionUtils.forName(className);
                cachedClass = cachedClass2;
            } catch (ClassNotFoundException throwable) {
                // A missing class becomes an unchecked NoClassDefFoundError carrying the same
                // message.
                throw new NoClassDefFoundError(throwable.getMessage());
            }

            // The empty array limits both lookups to an overload with no parameters.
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

            cachedMethod2.setAccessible(true);
            cachedMethod = cachedMethod2;
        }

        Object result;
        try {
            result = cachedMethod2.invoke(receiver);
        } catch (InvocationTargetException e) {
            // Exceptions from the target itself are unwrapped and thrown as they are.
            throw e.getCause();
        }
        // The result is cast, not converted: a null return passes through as null, and any other
        // type throws ClassCastException.
        return (ColorStateList) result;
    }
}
