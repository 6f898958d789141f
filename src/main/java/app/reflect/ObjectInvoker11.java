package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectInvoker11 {

    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * Calls a no-argument method on instance and returns the result uncast. A void method yields
     * null.
     */
    public static Object invokeObject(Object instance) throws IllegalAccessException {
        try {
            Class targetClass = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String name = StringResolver.resolve("51855");
                String methodName = StringResolver.resolve("51856");
                Class targetClazz;
                try {
                    targetClazz = ReflectionUtils.forName(name);
                    cachedClass = targetClazz;
                } catch (ClassNotFoundException error) {
                    // Matches what a direct class reference would throw if the class were absent.
                    throw new NoClassDefFoundError(error.getMessage());
                }
                try {
                    method = ReflectionUtils.getMethod(
                        targetClazz, methodName
                       );
                } catch(NoSuchMethodException e){
                    // Not public: look for a declared method up the class hierarchy
                    while(true){
                        try {
                            method = ReflectionUtils.findDeclaredMethod(
                                targetClazz, methodName
                               );
                            break;
                        } catch(NoSuchMethodException error) {
                           // Climbs one level per miss, and the first declared match upward is
                           // cached.
                           targetClazz = targetClazz.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                // Set after setAccessible, so any failure above leaves the cache null and the next
                // call retries.
                cachedMethod = method;
            }
            try {
                return (Object)method.invoke(instance);
            } catch (InvocationTargetException target) {
                // Exposes the method's own exception instead of the reflection wrapper.
                throw target.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws any throwable unchecked, keeping its original type
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
