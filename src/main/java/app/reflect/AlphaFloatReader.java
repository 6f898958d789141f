/*
 * Invokes a no-argument method on the receiver through reflection and returns its float result.
 * The class and method names are fetched from StringResolver by key. The first call loads the
 * class, finds the method and caches it in static fields, and later calls go straight to
 * invocation.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class AlphaFloatReader {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static float readAlpha(Object receiver) throws Throwable {
        Class clazz = cachedClass;
        Method cachedMethod2 = cachedMethod;
        // A null cache means no lookup has finished yet. No lock guards this check, so concurrent
        // first calls may each run the lookup and store a Method.
        if (cachedMethod2 == null) {
            String className = StringResolver.resolve("59828");
            String methodName = StringResolver.resolve("59829");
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
                        // Each miss moves the declared-method search one class up the hierarchy
                        // and tries again.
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
            // The target method's own exception is rethrown in place of the reflective wrapper.
            throw e.getCause();
        }
        return ((Float) result).floatValue();
    }
}
