package app.reflect;

import com.google.android.gms.internal.measurement.zzol;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZolFactory {

    private static Class cachedClass;
    private static Constructor cachedConstructor;

    /**
     * Declares Throwable, so reflection and constructor failures reach the caller as thrown, with
     * no unchecked rethrow.
     */
    public static zzol createZol() throws Throwable {
        Class targetClass = cachedClass;
        Constructor constructor = cachedConstructor;
        if (constructor == null) {
            try {
                targetClass = ReflectionUtils.forName(StringResolver.resolve("52011"));
                cachedClass = targetClass;
            } catch (ClassNotFoundException err) {
                throw new NoClassDefFoundError(err.getMessage());
            }
            constructor = targetClass.getDeclaredConstructor(
               );
            constructor.setAccessible(true);
            // Stored after setAccessible, so a failed lookup is retried on the next call.
            cachedConstructor = constructor;
        }
        try {
            return (com.google.android.gms.internal.measurement.zzol)constructor.newInstance();
        } catch (InvocationTargetException target) {
            // Exposes the constructor's own exception.
            throw target.getCause();
        }
    }
}
