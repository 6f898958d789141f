/*
 * Reads a CharSequence from the receiver by reflectively invoking a no-argument method. On the
 * first call, the class and method names are resolved via StringResolver and the method is
 * located. It is made accessible and cached, and later calls invoke the cached Method.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TextReader3 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static CharSequence readText(Object receiver) throws Throwable {
        Class clazz = cachedClass;
        Method cachedMethod2 = cachedMethod;
        // Nothing synchronizes this check, so concurrent first calls may each perform the lookup.
        if (cachedMethod2 == null) {
            String className = StringResolver.resolve("59790");
            String methodName = StringResolver.resolve("59791");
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
                        // The search moves one class up after each miss, continuing until a class
                        // declares the method.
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
            throw e.getCause();
        }
        // A null return passes through as null, and a result that is not a CharSequence throws
        // ClassCastException.
        return (CharSequence) result;
    }
}
