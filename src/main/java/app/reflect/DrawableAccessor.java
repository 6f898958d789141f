/*
 * Returns the Drawable produced by a no-argument method on the passed object. The class and method
 * names come from StringResolver keys. The Method is found on the first call and kept in static
 * fields. The lookup tries getMethod, then declared methods on the class and its superclasses. The
 * target's own exception is rethrown in place of the reflection wrapper.
 */
package app.reflect;

import android.graphics.drawable.Drawable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DrawableAccessor {
    private static Class cachedClass = null;

    private static Method cachedMethod = null;

    public static Drawable getDrawable(Object _this) throws Throwable {

        Class clazz = cachedClass;
        Method method = cachedMethod;

        if (method == null) {
            String className;

            className = StringResolver.resolve("58587");

            // The first time it's called
            String methodName;

            methodName = StringResolver.resolve("58588");

            try {
                clazz = ReflectionUtils.forName(className);
                cachedClass = clazz;
            } catch (ClassNotFoundException e) {
                // The checked ClassNotFoundException becomes an Error that carries the same
                // message. Nothing is cached, so a later call tries the load again.
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] aps = new Class[0];

            try {
                method = ReflectionUtils.getMethod(clazz, methodName, aps);
            } catch (NoSuchMethodException e) {
                // Fall back to declared methods, walking up the class hierarchy
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(clazz, methodName, aps);
                        break;
                    } catch (NoSuchMethodException e2) {
                        clazz = clazz.getSuperclass();
                    }
                }
            }

            // Without this, invoking a non-public method found by the fallback would fail with
            // IllegalAccessException.
            method.setAccessible(true);
            cachedMethod = method;
        }

        try {
            return (Drawable) method.invoke(_this);
        } catch (InvocationTargetException ite) {
            throw ite.getCause();
        }
    }
}
