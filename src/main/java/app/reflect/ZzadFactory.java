/*
 * Creates zzad instances by reflectively calling a no-argument declared constructor. The class
 * name is resolved through StringResolver and loaded on the first call. The constructor is then
 * made accessible and cached, so later calls only invoke it. Exceptions are rethrown without
 * declaration.
 */
package app.reflect;

import com.google.android.gms.location.zzad;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzadFactory {

    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static zzad create() {
        try {
            Class<?> currentClass = cachedClass;
            Constructor currentConstructor = cachedConstructor;

            if (currentConstructor == null) {
                String className = StringResolver.resolve("55152");

                Class<?> targetClass;
                try {
                    targetClass = ReflectionUtils.forName(className);
                    currentClass = targetClass;
                    cachedClass = currentClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Found even if not public. It throws NoSuchMethodException when the class has no
                // parameterless constructor, which reaches the caller through rethrow.
                currentConstructor = targetClass.getDeclaredConstructor();

                currentConstructor.setAccessible(true);
                cachedConstructor = currentConstructor;
            }

            Object[] args = new Object[]{};

            try {
                Object instance = currentConstructor.newInstance(args);
                return (zzad) instance;
            } catch (InvocationTargetException e) {
                // The constructor's own exception replaces the InvocationTargetException wrapper.
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws the given throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast a no-op, so checked throwables escape undeclared.
        throw (T) thrown;
    }

}
