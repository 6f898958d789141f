package app.reflect;

import com.google.android.gms.internal.measurement.zzim;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZimInvoker {

    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * Calls a reflectively resolved one-argument method that is looked up once and then cached.
     */
    public static zzim invokeZim(Object argument) throws Throwable {
        Class targetClass = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String name = StringResolver.resolve("51668");
            String methodName = StringResolver.resolve("51669");
            try {
                targetClass = ReflectionUtils.forName(name);
                cachedClass = targetClass;
            } catch (ClassNotFoundException error) {
                throw new NoClassDefFoundError(error.getMessage());
            }
            Class[] parameterTypes = {ReflectionUtils.forName(StringResolver.resolve("51670"))};
            try {
                // Public methods are tried first, and the loop below covers non-public ones.
                method = ReflectionUtils.getMethod(
                    targetClass, methodName, parameterTypes);
            } catch(NoSuchMethodException e){
                // Not public: look for a declared method up the class hierarchy
                while(true){
                    try {
                        method = ReflectionUtils.findDeclaredMethod(
                            targetClass, methodName, parameterTypes);
                        break;
                    } catch(NoSuchMethodException error) {
                       // Climbing reassigns targetClass, so after a fallback it names the
                       // declaring class, not the resolved one.
                       targetClass = targetClass.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        try {
            // The class object is passed as the receiver. Method.invoke ignores the receiver for a
            // static method.
            return (com.google.android.gms.internal.measurement.zzim)method.invoke(targetClass,argument);
        } catch (InvocationTargetException target) {
            throw target.getCause();
        }
    }
}
