package app.reflect;

import com.google.android.gms.internal.measurement.zzoh;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZohInvoker {

    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * Calls a no-argument method on instance and caches the resolved method on first use.
     */
    public static zzoh invokeZoh(Object instance) throws IllegalAccessException {
        try {
            Class targetClass = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String name = StringResolver.resolve("51956");
                String methodName = StringResolver.resolve("51957");
                Class targetClazz;
                try {
                    targetClazz = ReflectionUtils.forName(name);
                    cachedClass = targetClazz;
                } catch (ClassNotFoundException error) {
                    // This is the error a direct class reference would raise when the class is
                    // absent.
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
                           // Moves up one class per miss, and the first declared match from the
                           // resolved class upward is cached.
                           targetClazz = targetClazz.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                // Assigned after setAccessible, so a failed lookup leaves the cache null and later
                // calls retry.
                cachedMethod = method;
            }
            try {
                return (com.google.android.gms.internal.measurement.zzoh)method.invoke(instance);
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
