package app.reflect;

import com.google.android.gms.internal.measurement.zzoe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZoeInvoker {

    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * Invokes a no-argument method on instance. The method is looked up once and then cached.
     */
    public static zzoe invokeZoe(Object instance) throws IllegalAccessException {
        try {
            Class targetClass = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String name = StringResolver.resolve("51705");
                String methodName = StringResolver.resolve("51706");
                Class targetClazz;
                try {
                    targetClazz = ReflectionUtils.forName(name);
                    cachedClass = targetClazz;
                } catch (ClassNotFoundException error) {
                    // Converts the checked lookup failure into the error a direct class reference
                    // would raise.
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
                           // Each miss moves one level up, and the first match from the resolved
                           // class upward is cached.
                           targetClazz = targetClazz.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                // Stored after setAccessible, so a failed lookup leaves the cache null and is
                // retried on the next call.
                cachedMethod = method;
            }
            try {
                return (com.google.android.gms.internal.measurement.zzoe)method.invoke(instance);
            } catch (InvocationTargetException target) {
                // Callers see the method's own exception instead of the reflection wrapper.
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
