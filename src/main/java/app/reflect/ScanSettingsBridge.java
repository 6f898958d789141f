/*
 * Creates a ScanSettings by calling the no-argument declared constructor of a class whose name
 * comes from StringResolver. The first call loads the class, makes the constructor accessible and
 * caches it. Later calls only run newInstance.
 */
package app.reflect;

import io.capawesome.capacitorjs.plugins.mlkit.barcodescanning.ScanSettings;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ScanSettingsBridge {
    private static Class targetClass;
    /**
     * Cached constructor; while it is null, each call repeats the lookup.
     */
    private static Constructor targetConstructor;

    public static ScanSettings createScanSettings() throws Throwable {
        Class clazz = targetClass;
        Constructor ctor = targetConstructor;
        if (ctor == null) {
            String className = StringResolver.resolve("70788");
            try {
                clazz = ReflectionUtils.forName(className);
                targetClass = clazz;
            } catch (ClassNotFoundException e) {
                // A missing class becomes NoClassDefFoundError with the same message.
                throw new NoClassDefFoundError(e.getMessage());
            }

            ctor = clazz.getDeclaredConstructor();
            // Allows the constructor to be called even if it is not public.
            ctor.setAccessible(true);
            targetConstructor = ctor;
        }

        Object[] args = new Object[0];
        try {
            Object result = ctor.newInstance(args);
            return (ScanSettings) result;
        } catch (InvocationTargetException e) {
            // Callers see the constructor's own exception rather than the reflection wrapper.
            throw e.getCause();
        }
    }
}
