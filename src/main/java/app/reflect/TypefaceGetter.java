/*
 * Calls a one-argument method that returns an Android Typeface on the given instance through
 * reflection. The names and the parameter type are resolved through StringResolver on the first
 * call. The declared Method is then made accessible and cached statically.
 */
package app.reflect;

import android.graphics.Typeface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TypefaceGetter {

    private static Class cachedClass = null;
    private static Method cachedMethod = null;

    public static Typeface getTypeface(Object instance, Object arg1) throws Throwable {
        Object[] args = {arg1};
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String methodName = StringResolver.resolve("40635");
            String className = StringResolver.resolve("40634");
            try {
                // A missing class becomes a NoClassDefFoundError with the same message, which
                // callers need not declare.
                clazz = cachedClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, ReflectionUtils.forName(StringResolver.resolve("40636")));
            method.setAccessible(true);
            cachedMethod = method;
        }
        try {
            // A null result passes through the cast unchanged.
            return (Typeface) method.invoke(instance, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
