/*
 * Obtains a ColorStateList from the receiver by reflectively calling a no-argument method whose
 * class and name are looked up through StringResolver keys. Only the first call does the lookup.
 * Its Method, made accessible, is kept in a static field and invoked directly afterwards.
 */
package app.reflect;

import android.content.res.ColorStateList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ColorStateListReader {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static ColorStateList readColorStateList(Object receiver) throws Throwable {
        Class clazz = cachedClass;
        Method cachedMethod2 = cachedMethod;
        // This block runs while cachedMethod is null. The field is set last, only after the lookup
        // and setAccessible have succeeded, so a failed lookup is retried on the next call.
        if (cachedMethod2 == null) {
            String className = StringResolver.resolve("59459");
            String methodName = StringResolver.resolve("59460");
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
            // The cause of the InvocationTargetException is thrown, so callers see the target's
            // own exception.
            throw e.getCause();
        }
        return (ColorStateList) result;
    }
}
