package app.reflect;

import com.google.android.gms.internal.measurement.zzof;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZofFactory {

    private static Class cachedClass;
    private static Constructor cachedConstructor;

    /**
     * Declares Throwable, so reflection and constructor failures reach the caller as checked
     * exceptions.
     */
    public static zzof createZof() throws Throwable {
        Class targetClass = cachedClass;
        Constructor constructor = cachedConstructor;
        if (constructor == null) {
            try {
                targetClass = ReflectionUtils.forName(StringResolver.resolve("51633"));
                cachedClass = targetClass;
            } catch (ClassNotFoundException err) {
                throw new NoClassDefFoundError(err.getMessage());
            }
            constructor = targetClass.getDeclaredConstructor(
               );
            constructor.setAccessible(true);
            // Cached only after setAccessible succeeds, so a failed lookup is retried on the next
            // call.
            cachedConstructor = constructor;
        }
        try {
            return (com.google.android.gms.internal.measurement.zzof)constructor.newInstance();
        } catch (InvocationTargetException target) {
            // The unwrapped cause is rethrown with its own type.
            throw target.getCause();
        }
    }
}
