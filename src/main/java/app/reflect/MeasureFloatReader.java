/*
 * Returns the float produced by a no-argument method called reflectively on the receiver. The
 * class and method names are looked up through StringResolver keys on the first call. The found
 * Method is made accessible and cached, so later calls skip the lookup.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class MeasureFloatReader {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static float readMeasureFloat(Object receiver) throws Throwable {
        Class clazz = cachedClass;
        Method cachedMethod2 = cachedMethod;
        // cachedMethod is assigned only after lookup and setAccessible succeed. If resolution
        // throws, the field stays null and the next call tries again.
        if (cachedMethod2 == null) {
            String className = StringResolver.resolve("59606");
            String methodName = StringResolver.resolve("59607");
            Class cachedClass2;
            try {
                cachedClass2 = ReflectionUtils.forName(className);
                cachedClass = cachedClass2;
            } catch (ClassNotFoundException throwable) {
                throw new NoClassDefFoundError(throwable.getMessage());
            }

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

            cachedMethod2.setAccessible(true);
            cachedMethod = cachedMethod2;
        }

        Object result;
        try {
            result = cachedMethod2.invoke(receiver);
        } catch (InvocationTargetException e) {
            // Unwrapping gives callers the target's exception directly.
            throw e.getCause();
        }
        // Unboxing a null result throws NullPointerException, and a non-Float result throws
        // ClassCastException.
        return ((Float) result).floatValue();
    }
}
