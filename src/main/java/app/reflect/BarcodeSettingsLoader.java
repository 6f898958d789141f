/*
 * Builds a new instance of a class whose name StringResolver supplies and ReflectionUtils loads.
 * The first call finds the class's no-argument constructor, makes it accessible and stores it in a
 * static field. Later calls only call newInstance on it. Every exception leaves through rethrow
 * unchanged and undeclared.
 */
package app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodeSettingsLoader {
    private static Class loadedClass;
    private static Constructor cachedConstructor;

    public static com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzbs newBarcodeSettings() {
        try {
            Class clazz = loadedClass;
            Constructor constructor = cachedConstructor;
            
            // Only the constructor field is checked. If getDeclaredConstructor throws, it stays
            // null and the whole lookup runs again next time.
            if (constructor == null) {
                String className = StringResolver.resolve("53570");
                try {
                    clazz = loadedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    // The same error a direct reference to a missing class would raise. The
                    // message is kept, the cause is not.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                
                constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }
            
            try {
                return (com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzbs) constructor.newInstance();
            } catch (InvocationTargetException e) {
                throw e.getCause(); // Re-throw the original exception
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws any Throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at run time, so any throwable, checked or not, propagates as is.
        throw (T) thrown;
    }
}
