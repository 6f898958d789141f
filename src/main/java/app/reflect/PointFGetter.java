/*
 * Returns a PointF produced by calling a no-argument method, located by reflection, on a target
 * object. The class and method names come from StringResolver keys. The Method is resolved once,
 * trying public methods before walking declared methods up the superclass chain, and is then made
 * accessible and stored in a static field. Subsequent calls invoke the cached Method directly, and
 * exceptions from the called code are rethrown unwrapped.
 */
package app.reflect;

import android.graphics.PointF;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class PointFGetter {

    private static Class<?> cachedClass;
    /**
     * Non-null once resolved; while null, each call performs the full lookup again.
     */
    private static Method cachedMethod;

    public static PointF getPointF(Object target) throws Throwable {
        Class<?> clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String className = StringResolver.resolve("40687");
            String methodName = StringResolver.resolve("40688");
            try {
                clazz = ReflectionUtils.forName(className);
                cachedClass = clazz;
            } catch (ClassNotFoundException e) {
                // Reports a missing class as an unchecked Error with the original message.
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class<?>[] parameterTypes = new Class<?>[0];
            try {
                method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
            } catch (NoSuchMethodException ignored) {
                // Fall back to declared methods, walking up the class hierarchy until found.
                while (true) {
                    try {
                        // On each miss the search continues in the superclass, so an ancestor's
                        // declared method is accepted.
                        method = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                        break;
                    } catch (NoSuchMethodException ignored1) {
                        clazz = clazz.getSuperclass();
                    }
                }
            }

            // Lets invoke call a method that is not public.
            method.setAccessible(true);
            cachedMethod = method;
        }

        Object[] parameters = new Object[0];
        try {
            // A result of another type fails this cast with ClassCastException; a null result is
            // returned as null.
            return (PointF) method.invoke(target, parameters);
        } catch (InvocationTargetException e) {
            // The caller receives the exception thrown by the target method, not the reflective
            // wrapper.
            throw e.getCause();
        }
    }

}
