/*
 * Instantiates zzak through a parameterless declared constructor located by reflection and cached
 * after the first call. The class name is resolved with StringResolver and loaded with
 * ReflectionUtils. The constructor is made accessible before being stored. Any throwable is
 * rethrown unchanged and undeclared.
 */
package app.reflect;

import com.google.android.gms.location.zzak;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzakFactory {

    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static zzak create() {
        try {
            Class<?> currentClass = cachedClass;
            Constructor currentConstructor = cachedConstructor;

            if (currentConstructor == null) {
                String className = StringResolver.resolve("55182");

                Class<?> targetClass;
                try {
                    targetClass = ReflectionUtils.forName(className);
                    currentClass = targetClass;
                    cachedClass = currentClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Looks only at constructors declared by this class, public or not.
                currentConstructor = targetClass.getDeclaredConstructor();

                currentConstructor.setAccessible(true);
                cachedConstructor = currentConstructor;
            }

            Object[] args = new Object[]{};

            try {
                Object instance = currentConstructor.newInstance(args);
                // The cast fails with ClassCastException if the class is not a zzak.
                return (zzak) instance;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws the given throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The type-variable cast is erased, so nothing is checked and checked exceptions pass
        // undeclared.
        throw (T) thrown;
    }

}
