/*
 * Calls a no-argument method on the given target and returns its result as a PointF; the class and
 * method names come from StringResolver. The first call loads the class, finds the method and
 * caches the accessible method in a static field. The lookup tries ReflectionUtils.getMethod and,
 * on NoSuchMethodException, searches declared methods up the superclass chain. The method declares
 * throws Throwable, so failures and the invoked method's own exceptions propagate directly.
 */
package app.reflect;

import android.graphics.PointF;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class PointFAccessor {

    private static Class cachedClass;
    /**
     * Null until a lookup has fully succeeded; that null check alone decides whether the lookup
     * runs.
     */
    private static Method cachedMethod;

    public static PointF invokePointF(Object target) throws Throwable {
        Method localKeyframeContainerMethod;
        Class localKeyframeContainerClass;
        localKeyframeContainerClass = cachedClass;
        localKeyframeContainerMethod = cachedMethod;
        Throwable throwable;

        if (localKeyframeContainerMethod == null) {
            String className = StringResolver.resolve("40651");
            String methodName = StringResolver.resolve("40652");

            // The class is stored in cachedClass as soon as it loads, even if the method search
            // later fails.
            Class<?> targetClass = null;
            try {
                targetClass = ReflectionUtils.forName(className);
                cachedClass = localKeyframeContainerClass = targetClass;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = new Class[]{
            };

            Method m;
            try {
                localKeyframeContainerMethod = ReflectionUtils.getMethod(localKeyframeContainerClass, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                // fall back to declared methods, walking up the class hierarchy
                while (true) {
                    try {
                        m = ReflectionUtils.findDeclaredMethod(localKeyframeContainerClass, methodName, parameterTypes);
                        localKeyframeContainerMethod = m;
                        break;
                    } catch (NoSuchMethodException ex) {
                        // Moves the search one superclass up after each miss. The loop exits only
                        // once findDeclaredMethod returns a method.
                        localKeyframeContainerClass = localKeyframeContainerClass.getSuperclass();
                    }
                }
            }
            // Needed to call the method when it is not public, which the declared-method search
            // can return.
            localKeyframeContainerMethod.setAccessible(true);
            cachedMethod = localKeyframeContainerMethod;
        }

        Object[] args = new Object[]{};
        try {
            Object result = localKeyframeContainerMethod.invoke(target, args);
            // The returned object is cast to PointF, so a method with another return type fails
            // here with ClassCastException.
            return (PointF) result;
        } catch (InvocationTargetException e) {
            // Keeps the invoked method's own exception so it, not the reflection wrapper, is
            // thrown below.
            throwable = e.getCause();
        }
        throw throwable;
    }
}
