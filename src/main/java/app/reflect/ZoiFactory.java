package app.reflect;

import com.google.android.gms.internal.measurement.zzoi;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZoiFactory {

    private static Class cachedClass;
    private static Constructor cachedConstructor;

    /**
     * Declares Throwable, so failures reach the caller checked, with no unchecked rethrow.
     */
    public static zzoi createZoi() throws Throwable {
        Class targetClass = cachedClass;
        Constructor constructor = cachedConstructor;
        if (constructor == null) {
            try {
                targetClass = ReflectionUtils.forName(StringResolver.resolve("51922"));
                cachedClass = targetClass;
            } catch (ClassNotFoundException err) {
                throw new NoClassDefFoundError(err.getMessage());
            }
            constructor = targetClass.getDeclaredConstructor(
               );
            constructor.setAccessible(true);
            // Cached only after setAccessible, so any failed lookup is retried on the next call.
            cachedConstructor = constructor;
        }
        try {
            return (com.google.android.gms.internal.measurement.zzoi)constructor.newInstance();
        } catch (InvocationTargetException target) {
            // Callers see the constructor's own exception.
            throw target.getCause();
        }
    }
}
