/*
 * Invokes a no-argument method on the given target and returns its result as a PointF; the class
 * and method names come from StringResolver. The method is resolved once and kept in a static
 * field, and later calls only invoke it. The lookup tries ReflectionUtils.getMethod first, then
 * declared methods of each class up the superclass chain. Failures propagate directly under the
 * throws Throwable clause.
 */
package app.reflect;

import android.graphics.PointF;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class PointFMethodInvoker {


    private static Class cachedClass;
    private static Method cachedMethod;

    public static PointF invokePointF(Object target) throws Throwable {
        Method localKeyframeContainerMethod;
        Class localKeyframeContainerClass;
        localKeyframeContainerClass = cachedClass;
        localKeyframeContainerMethod = cachedMethod;
        Throwable throwable;

        if (localKeyframeContainerMethod == null) {

            String className = StringResolver.resolve("40613");
            String methodName = StringResolver.resolve("40614");

            try {
                // The class is cached as soon as it loads, before the method search, so it stays
                // set even if that search fails.
                localKeyframeContainerClass = cachedClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = new Class[]{
            };

            try {
                localKeyframeContainerMethod = ReflectionUtils.getMethod(localKeyframeContainerClass, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                // fall back to declared methods, walking up the class hierarchy
                while (true) {
                    try {
                        // On a hit, this ends the climb; on NoSuchMethodException, the handler
                        // below moves to the superclass and the loop tries again.
                        localKeyframeContainerMethod = ReflectionUtils.findDeclaredMethod(localKeyframeContainerClass, methodName, parameterTypes);
                        break;
                    } catch (NoSuchMethodException ex) {
                        localKeyframeContainerClass = localKeyframeContainerClass.getSuperclass();
                    }
                }
            }
            // Allows the call to succeed when the method found is not public.
            localKeyframeContainerMethod.setAccessible(true);
            // Cached only after setAccessible succeeds, so a failed first call leaves it null and
            // the next call looks the method up again.
            cachedMethod = localKeyframeContainerMethod;
        }

        Object[] args = new Object[]{};
        try {
            Object result = localKeyframeContainerMethod.invoke(target, args);
            // A method returning another type fails here with ClassCastException instead of
            // returning a PointF.
            return (PointF) result;
        } catch (InvocationTargetException e) {
            // The exception raised by the invoked method replaces the InvocationTargetException
            // wrapper.
            throwable = e.getCause();
        }
        throw throwable;
    }
}
