/*
 * Returns a ColorStateList produced by reflectively invoking a no-argument method on the receiver.
 * Class and method names are resolved from StringResolver keys on the first call only. The
 * resulting Method is cached, made accessible, in static fields for reuse.
 */
package app.reflect;

import android.content.res.ColorStateList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ColorStateReader {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static ColorStateList readColorState(Object receiver) throws Throwable {
        Class clazz = cachedClass;
        Method cachedMethod2 = cachedMethod;
        if (cachedMethod2 == null) {
            String className = StringResolver.resolve("59649");
            String methodName = StringResolver.resolve("59650");
            Class cachedClass2;
            try {
                cachedClass2 = ReflectionUtils.forName(className);
                cachedClass = cachedClass2;
            } catch (ClassNotFoundException throwable) {
                throw new NoClassDefFoundError(throwable.getMessage());
            }

            Class[] parameterTypes = new Class[0];
            // The method is sought first with ReflectionUtils.getMethod. A NoSuchMethodException
            // switches to the declared-method search below.
            try {
                cachedMethod2 = ReflectionUtils.getMethod(cachedClass2, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                // fall back to declared methods, walking up the class hierarchy
                while (true) {
                    try {
                        cachedMethod2 = ReflectionUtils.findDeclaredMethod(cachedClass2, methodName, parameterTypes);
                        break;
                    } catch (NoSuchMethodException e2) {
                        // Each failure steps to the superclass, so the search climbs the hierarchy
                        // until some class declares the method.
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
            throw e.getCause();
        }
        // A null return yields null here, and a result of another type throws ClassCastException.
        return (ColorStateList) result;
    }
}
