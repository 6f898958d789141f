/*
 * Creates instances of com.google.android.gms.location.zzc using a no-argument constructor found
 * and cached by reflection. The class name comes from StringResolver on the first call. The class
 * is then loaded and its declared constructor opened with setAccessible. Later calls reuse the
 * stored constructor, and exceptions are rethrown undeclared.
 */
package app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzcFactory2 {

    private static Class cachedClass;
    private static Constructor cachedConstructor;

    /**
     * Uses a fully qualified return type, since this file imports nothing from that package.
     */
    public static com.google.android.gms.location.zzc create() {
        try {
            Class<?> currentClass = cachedClass;
            Constructor currentConstructor = cachedConstructor;

            if (currentConstructor == null) {
                String className = StringResolver.resolve("55254");

                Class<?> targetClass;
                try {
                    targetClass = ReflectionUtils.forName(className);
                    currentClass = targetClass;
                    cachedClass = currentClass;
                } catch (ClassNotFoundException e) {
                    // Error carrying the ClassNotFoundException message.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                currentConstructor = targetClass.getDeclaredConstructor();

                currentConstructor.setAccessible(true);
                cachedConstructor = currentConstructor;
            }

            Object[] args = new Object[]{};

            try {
                Object instance = currentConstructor.newInstance(args);
                return (com.google.android.gms.location.zzc) instance;
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper so the constructor's exception reaches the
                // caller.
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws the given throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
