/*
 * Produces ActivityTransitionResult instances by reflectively calling a two-argument declared
 * constructor. The class and both parameter types are looked up by name through StringResolver and
 * ReflectionUtils on the first call. The constructor is then made accessible and kept in a static
 * field for reuse. Arguments pass through untyped, and errors are rethrown undeclared.
 */
package app.reflect;

import com.google.android.gms.location.ActivityTransitionResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ActivityTransitionResultFactory {

    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static ActivityTransitionResult create(Object events, Object bundle) {
        try {
            Class<?> currentClass = cachedClass;
            Constructor currentConstructor = cachedConstructor;

            // All lookups happen inside this branch, so their cost is paid once per successful
            // initialisation.
            if (currentConstructor == null) {
                String className = StringResolver.resolve("53618");

                Class<?> targetClass;
                try {
                    targetClass = ReflectionUtils.forName(className);
                    currentClass = targetClass;
                    cachedClass = currentClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // A ClassNotFoundException from either parameter type name is not wrapped like the
                // one for the target class; it reaches the caller as is through rethrow.
                Class<?>[] parameterTypes = new Class<?>[]{
                  ReflectionUtils.forName(StringResolver.resolve("53619")),
                  ReflectionUtils.forName(StringResolver.resolve("53620"))
                };

                currentConstructor = targetClass.getDeclaredConstructor(parameterTypes);

                currentConstructor.setAccessible(true);
                cachedConstructor = currentConstructor;
            }

            // events and bundle are passed in this order. A non-null value not matching its
            // resolved type makes newInstance throw IllegalArgumentException.
            Object[] args = new Object[]{
              events,
              bundle
            };

            try {
                Object instance = currentConstructor.newInstance(args);
                return (ActivityTransitionResult) instance;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws the given throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Relies on erasure: the cast is unchecked, so the original throwable is thrown unchanged.
        throw (T) thrown;
    }

}
