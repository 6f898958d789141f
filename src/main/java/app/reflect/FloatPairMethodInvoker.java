/*
 * Calls a method taking two floats on the given target and ignores any result; the class and
 * method names come from StringResolver. The first call loads the class, finds the method, makes
 * it accessible and caches both in static fields. Only ReflectionUtils.findDeclaredMethod is
 * tried, with no fallback, so a NoSuchMethodException it throws reaches the caller.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatPairMethodInvoker {


    private static Class cachedClass;
    private static Method cachedMethod;

    public static void invokeWithFloats(Object target, float x, float y) throws Throwable {
        Method localKeyframeContainerMethod;
        Class localKeyframeContainerClass;
        localKeyframeContainerClass = cachedClass;
        localKeyframeContainerMethod = cachedMethod;
        Throwable throwable;

        if (localKeyframeContainerMethod == null) {

            String className = StringResolver.resolve("40573");
            String methodName = StringResolver.resolve("40574");
            try {
                localKeyframeContainerClass = cachedClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // float.class matches only primitive float parameters, so a method taking Float
            // objects would not be found.
            Class[] parameterTypes = new Class[]{
                    float.class,
                    float.class
            };

            localKeyframeContainerMethod = ReflectionUtils.findDeclaredMethod(localKeyframeContainerClass, methodName, parameterTypes);
            localKeyframeContainerMethod.setAccessible(true);
            cachedMethod = localKeyframeContainerMethod;
        }

        // x and y are boxed to Float here and unboxed by invoke; for example, (1.5f, 2f) arrives
        // as 1.5 and 2.0.
        Object[] args = new Object[]{x, y};
        try {
            localKeyframeContainerMethod.invoke(target, args);
            return;
        } catch (InvocationTargetException e) {
            // Keeps the invoked method's own exception so it is thrown in place of
            // InvocationTargetException.
            throwable = e.getCause();
        }
        throw throwable;
    }
}
