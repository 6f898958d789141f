/*
 * Calls a no-argument method on the receiver through reflection and unboxes the result as a float.
 * Names for the class and method are resolved from StringResolver keys on the first call only. The
 * accessible Method is then cached in a static field.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ScaleFloatReader {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static float readScaleFloat(Object receiver) throws Throwable {
        Class clazz = cachedClass;
        Method cachedMethod2 = cachedMethod;
        if (cachedMethod2 == null) {
            String className = StringResolver.resolve("59752");
            String methodName = StringResolver.resolve("59753");
            Class cachedClass2;
            try {
                cachedClass2 = ReflectionUtils.forName(className);
                cachedClass = cachedClass2;
            } catch (ClassNotFoundException throwable) {
                throw new NoClassDefFoundError(throwable.getMessage());
            }

            // The empty array restricts both lookups to a method taking no parameters.
            Class[] parameterTypes = new Class[0];
            try {
                cachedMethod2 = ReflectionUtils.getMethod(cachedClass2, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                // fall back to declared methods, walking up the class hierarchy
                while (true) {
                    try {
                        cachedMethod2 = ReflectionUtils.findDeclaredMethod(cachedClass2, methodName, parameterTypes);
                        break;
                    } catch (NoSuchMethodException e2) {
                        cachedClass2 = cachedClass2.getSuperclass();
                    }
                }
            }

            // Access is enabled before caching, so a non-public method found through the declared
            // search can be called later.
            cachedMethod2.setAccessible(true);
            cachedMethod = cachedMethod2;
        }

        Object result;
        try {
            result = cachedMethod2.invoke(receiver);
        } catch (InvocationTargetException e) {
            // Rethrowing the cause exposes the target's exception instead of the wrapper.
            throw e.getCause();
        }
        // A null or non-Float result fails here with NullPointerException or ClassCastException.
        return ((Float) result).floatValue();
    }
}
