/*
 * Produces zzah objects through a cached, accessible no-argument constructor found by reflection.
 * On first use the class name comes from StringResolver and the class from
 * ReflectionUtils.forName. A successful lookup fills the static fields, which every later call
 * reads. Failures reach the caller unchanged and undeclared.
 */
package app.reflect;

import com.google.android.gms.location.zzah;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzahFactory {

    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static zzah create() {
        try {
            Class<?> currentClass = cachedClass;
            Constructor currentConstructor = cachedConstructor;

            // Stays true until a lookup completes, so an earlier failure is retried on the next
            // call.
            if (currentConstructor == null) {
                String className = StringResolver.resolve("55051");

                Class<?> targetClass;
                try {
                    targetClass = ReflectionUtils.forName(className);
                    currentClass = targetClass;
                    cachedClass = currentClass;
                } catch (ClassNotFoundException e) {
                    // Turns the checked ClassNotFoundException into an Error with the same
                    // message.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                currentConstructor = targetClass.getDeclaredConstructor();

                currentConstructor.setAccessible(true);
                cachedConstructor = currentConstructor;
            }

            Object[] args = new Object[]{};

            try {
                Object instance = currentConstructor.newInstance(args);
                // Throws ClassCastException if the loaded class is not a zzah.
                return (zzah) instance;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws the given throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure leaves the cast unchecked, so the given throwable is thrown exactly as
        // received.
        throw (T) thrown;
    }

}
