/*
 * Creates a zzir through a two-parameter constructor found by reflection, with the class and both
 * parameter types named by StringResolver. The first call loads all three classes, finds the
 * declared constructor, makes it accessible and caches it. Later calls pass reason and extra
 * straight to newInstance.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzir;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ScanResultFactoryBridge {
    private static Class<?> cachedClass;
    private static Constructor<?> cachedConstructor;

    public static zzir createScanResult(Object reason, Object extra) throws Throwable {
        Class<?> clazz = cachedClass;
        Constructor<?> ctor = cachedConstructor;

        if (ctor == null) {
            String cls = StringResolver.resolve("51345");

            try {
                clazz = ReflectionUtils.forName(cls);
                cachedClass = clazz;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            String arg1 = StringResolver.resolve("51346");
            String arg2 = StringResolver.resolve("51347");

            // Missing parameter classes are not caught here and leave through the throws clause as
            // thrown.
            Class<?> p1 = ReflectionUtils.forName(arg1);
            Class<?> p2 = ReflectionUtils.forName(arg2);

            // Only constructors declared on this exact class are searched, with parameter types
            // matching p1 then p2.
            ctor = clazz.getDeclaredConstructor(p1, p2);
            ctor.setAccessible(true);
            cachedConstructor = ctor;
        }

        Object[] args = new Object[] { reason, extra };
        Object result;
        try {
            result = ctor.newInstance(args);
        } catch (InvocationTargetException e) {
            // Unwrapping gives the caller the constructor's own exception rather than the
            // reflection wrapper.
            throw e.getCause();
        }

        return (zzir) result;
    }
}
