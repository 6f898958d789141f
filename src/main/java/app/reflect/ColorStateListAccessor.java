package app.reflect;

import android.content.res.ColorStateList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a no-argument getter returning a ColorStateList; the Method is resolved once and reused.
 */
public class ColorStateListAccessor {
    private static Class cachedClass = null;

    private static Method cachedMethod = null;

    public static ColorStateList getColorStateList(Object _this) throws Throwable {

            Class clazz = cachedClass;
            Method method = cachedMethod;

            // Nothing is synchronized; two threads calling first may both resolve and store the
            // Method.
            if (method == null) {
                String className;

                className = StringResolver.resolve("58621");

                // The first time it's called
                String methodName;

                methodName = StringResolver.resolve("58622");

                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass=clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] aps = new Class[0];

                try {
                    // Public methods, inherited ones included, are tried first; the loop handles
                    // non-public ones.
                    method = ReflectionUtils.getMethod(clazz, methodName, aps);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, aps);
                            break;
                        } catch (NoSuchMethodException e2) {
                            // Climbs one superclass per miss; the loop ends only on success or an
                            // exception.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }

                // Caching follows setAccessible, so a failure here is retried on the next call.
                method.setAccessible(true);
                cachedMethod=method;
            }

            try {
                return (ColorStateList) method.invoke(_this);
            } catch (InvocationTargetException ite) {
                // Rethrows the getter's own exception instead of the reflective wrapper.
                throw ite.getCause();
            }

    }
}
