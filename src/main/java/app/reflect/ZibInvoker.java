package app.reflect;

import com.google.android.gms.internal.measurement.zzib;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZibInvoker {

    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * Calls a two-parameter method on instance. invoke boxes flag and unboxes it into the
     * primitive boolean slot.
     */
    public static zzib invokeZib(Object instance, Object argument, boolean flag) {
        try {
            Class targetClass = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String name = StringResolver.resolve("51819");
                String methodName = StringResolver.resolve("51820");
                Class targetClazz;
                try {
                    targetClazz = ReflectionUtils.forName(name);
                    cachedClass = targetClazz;
                } catch (ClassNotFoundException error) {
                    throw new NoClassDefFoundError(error.getMessage());
                }
                // Boolean.TYPE is primitive boolean, so a method taking the Boolean wrapper would
                // not match.
                Class[] parameterTypes = {ReflectionUtils.forName(StringResolver.resolve("51821")),Boolean.TYPE};
                try {
                    method = ReflectionUtils.getMethod(
                        targetClazz, methodName, parameterTypes);
                } catch(NoSuchMethodException e){
                    // Not public: look for a declared method up the class hierarchy
                    while(true){
                        try {
                            method = ReflectionUtils.findDeclaredMethod(
                                targetClazz, methodName, parameterTypes);
                            break;
                        } catch(NoSuchMethodException error) {
                           // Climbs one class per miss, and the first declared match upward is
                           // cached.
                           targetClazz = targetClazz.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                // Cached only after setAccessible, so any failure before this leaves it null for a
                // retry.
                cachedMethod = method;
            }
            try {
                return (com.google.android.gms.internal.measurement.zzib)method.invoke(instance,argument,flag);
            } catch (InvocationTargetException target) {
                // Callers see the target's own exception, not InvocationTargetException.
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
