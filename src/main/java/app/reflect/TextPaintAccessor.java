/*
 * Returns the TextPaint yielded by a no-argument method invoked reflectively on the given object,
 * with class and method names resolved by StringResolver. The method is found once, via
 * ReflectionUtils.getMethod or a declared-method search up the superclass chain, then made
 * accessible and cached for later calls.
 */
package app.reflect;

import android.text.TextPaint;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TextPaintAccessor {

    private static Class targetClass;

    private static Method targetMethod;

    public static TextPaint getTextPaint(Object an_Object) throws Throwable {
        Class clazz;
        Method method;

        if (targetMethod == null) {
            final String className = StringResolver.resolve("59673");
            final String methodName = StringResolver.resolve("59674");
            // base
            try {
                clazz = ReflectionUtils.forName(className);
                // Cached before the search, so a method found on a superclass does not change
                // targetClass.
                targetClass = clazz;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            // method
            final Class[] parameterTypes = new Class[0];
            try {
                method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                        break;
                    } catch (NoSuchMethodException e2) {
                        // retry findDeclaredMethod to find inherited method;
                        clazz = clazz.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            targetMethod = method;
        }
        clazz = targetClass;
        method = targetMethod;

        Object[] args = new Object[0];

        try {
            // A null result passes through the cast unchanged; any other value that is not a
            // TextPaint raises ClassCastException.
            return (TextPaint) method.invoke(an_Object, args);
        } catch (InvocationTargetException e) {
            // Unwraps so the caller sees the target's own exception type.
            throw e.getCause();
        }
    }

}
