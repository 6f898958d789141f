package app.reflect;

import com.google.android.gms.internal.measurement.zzok;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZokInvoker {

    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * Calls a no-argument method on instance. A null instance fails in Method.invoke unless the
     * method is static.
     */
    public static zzok invokeZok(Object instance) throws IllegalAccessException {
        try {
            Class targetClass = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String name = StringResolver.resolve("52051");
                String methodName = StringResolver.resolve("52052");
                Class targetClazz;
                try {
                    targetClazz = ReflectionUtils.forName(name);
                    cachedClass = targetClazz;
                } catch (ClassNotFoundException error) {
                    // This is the same error a direct reference to an absent class would raise.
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
                           // Moves one level up per miss, and the first declared match upward is
                           // cached.
                           targetClazz = targetClazz.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                // Stored after setAccessible, so any failure above leaves it null and the next
                // call retries.
                cachedMethod = method;
            }
            try {
                return (com.google.android.gms.internal.measurement.zzok)method.invoke(instance);
            } catch (InvocationTargetException target) {
                // Callers see the method's own exception, not the reflection wrapper.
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
