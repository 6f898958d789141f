/*
 * Constructs zzp objects by reflection from a single untyped client argument. On the first call
 * the class name and the parameter type name are resolved via StringResolver and loaded. The
 * declared one-argument constructor is then made accessible and cached in a static field. Later
 * calls reuse it, and failures propagate undeclared through rethrow.
 */
package app.reflect;

import com.google.android.gms.location.zzp;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzpFactory {

    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static zzp create(Object client) {
        try {
            Class<?> currentClass = cachedClass;
            Constructor currentConstructor = cachedConstructor;

            if (currentConstructor == null) {
                String className = StringResolver.resolve("53738");

                Class<?> targetClass;
                try {
                    targetClass = ReflectionUtils.forName(className);
                    currentClass = targetClass;
                    cachedClass = currentClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Loaded outside the try above, so a missing parameter type surfaces as the
                // ClassNotFoundException itself.
                Class<?>[] parameterTypes = new Class<?>[]{
                  ReflectionUtils.forName(StringResolver.resolve("53739"))
                };

                currentConstructor = targetClass.getDeclaredConstructor(parameterTypes);

                currentConstructor.setAccessible(true);
                cachedConstructor = currentConstructor;
            }

            // client must be null or an instance of the resolved type; otherwise newInstance
            // throws IllegalArgumentException.
            Object[] args = new Object[]{
              client
            };

            try {
                Object instance = currentConstructor.newInstance(args);
                return (zzp) instance;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws the given throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never completes normally; returning RuntimeException only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }

}
