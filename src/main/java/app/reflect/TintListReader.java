/*
 * Obtains a ColorStateList from the receiver by reflectively calling a no-argument method. The
 * first call resolves the class and method names through StringResolver, loads the class and finds
 * the method. It caches the accessible Method for all later calls.
 */
package app.reflect;

import android.content.res.ColorStateList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TintListReader {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static ColorStateList readTintList(Object receiver) throws Throwable {
        Class clazz = cachedClass;
        Method cachedMethod2 = cachedMethod;
        if (cachedMethod2 == null) {
            String className = StringResolver.resolve("59494");
            String methodName = StringResolver.resolve("59495");
            Class cachedClass2;
            try {
                cachedClass2 = ReflectionUtils.forName(className);
                cachedClass = cachedClass2;
            } catch (ClassNotFoundException throwable) {
                // A missing class surfaces as NoClassDefFoundError carrying the same message.
                throw new NoClassDefFoundError(throwable.getMessage());
            }

            Class[] parameterTypes = new Class[0];
            try {
                cachedMethod2 = ReflectionUtils.getMethod(cachedClass2, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                // fall back to declared methods, walking up the class hierarchy
                while (true) {
                    try {
                        // The first class up the hierarchy that declares the method wins, and the
                        // break ends the climb there.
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
            // The target's own exception is thrown instead of the reflective wrapper.
            throw e.getCause();
        }
        // A null return stays null, and another type throws ClassCastException.
        return (ColorStateList) result;
    }
}
