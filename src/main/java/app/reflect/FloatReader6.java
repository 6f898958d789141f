/*
 * Invokes a no-argument method on the receiver through reflection and unboxes its result to a
 * float. The first call resolves the class and method names from StringResolver keys, loads the
 * class, looks up the method and caches it. Subsequent calls reuse the cached Method.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatReader6 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static float readFloat(Object receiver) throws Throwable {
        Class clazz = cachedClass;
        Method cachedMethod2 = cachedMethod;
        if (cachedMethod2 == null) {
            String className = StringResolver.resolve("59530");
            String methodName = StringResolver.resolve("59531");
            Class cachedClass2;
            try {
                cachedClass2 = ReflectionUtils.forName(className);
                cachedClass = cachedClass2;
            } catch (ClassNotFoundException throwable) {
                // Callers see a missing class as an unchecked NoClassDefFoundError with the
                // original message.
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
            // Storing the Method last means later calls skip the whole block above.
            cachedMethod = cachedMethod2;
        }

        Object result;
        try {
            result = cachedMethod2.invoke(receiver);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // The result is unboxed from Float. A null return throws NullPointerException, and any
        // other boxed type throws ClassCastException.
        return ((Float) result).floatValue();
    }
}
