package app.reflect;

import com.google.android.gms.internal.measurement.zzhy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZhyInvoker {

    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * Calls a no-argument method on instance. A null instance fails inside Method.invoke unless
     * the method is static.
     */
    public static zzhy invokeZhy(Object instance) {
        try {
            Class targetClass = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String name = StringResolver.resolve("51783");
                String methodName = StringResolver.resolve("51784");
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
                           // Moves one level up per miss, and the first match from the resolved
                           // class upward is cached.
                           targetClazz = targetClazz.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                // Assigned after setAccessible, so a failed lookup leaves it null and the next
                // call retries.
                cachedMethod = method;
            }
            try {
                return (com.google.android.gms.internal.measurement.zzhy)method.invoke(instance);
            } catch (InvocationTargetException target) {
                throw target.getCause();
            }
        } catch (Throwable thrown) {
            // Also covers lookup failures, so the method declares no checked exceptions.
            throw rethrow(thrown);
        }
    }

    // Throws any throwable unchecked, keeping its original type
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
