/*
 * Constructs ActivityTransitionRequest objects by reflection from four untyped arguments. The
 * first call resolves the target class name and four parameter type names through StringResolver
 * and loads each with ReflectionUtils.forName. It then finds, opens and caches the matching
 * declared constructor, so later calls only build the argument array and invoke it. Because the
 * parameters are typed Object, the caller must pass values matching the resolved types; all
 * failures come back undeclared through rethrow.
 */
package app.reflect;

import com.google.android.gms.location.ActivityTransitionRequest;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ActivityTransitionRequestFactory {

    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static ActivityTransitionRequest create(Object transactions, Object triggers, Object clients, Object shouldGin) {
        try {
            Class<?> currentClass = cachedClass;
            Constructor currentConstructor = cachedConstructor;

            if (currentConstructor == null) {
                String className = StringResolver.resolve("53573");

                Class<?> targetClass;
                try {
                    targetClass = ReflectionUtils.forName(className);
                    currentClass = targetClass;
                    cachedClass = currentClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // These parameter class loads sit outside the inner try. A ClassNotFoundException
                // here is not converted to NoClassDefFoundError and escapes as the checked
                // exception itself.
                Class<?>[] parameterTypes = new Class<?>[]{
                  ReflectionUtils.forName(StringResolver.resolve("53574")),
                  ReflectionUtils.forName(StringResolver.resolve("53575")),
                  ReflectionUtils.forName(StringResolver.resolve("53576")),
                  ReflectionUtils.forName(StringResolver.resolve("53577"))
                };

                currentConstructor = targetClass.getDeclaredConstructor(parameterTypes);

                currentConstructor.setAccessible(true);
                cachedConstructor = currentConstructor;
            }

            // Order must match parameterTypes. A non-null argument of the wrong type makes
            // newInstance throw IllegalArgumentException.
            Object[] args = new Object[]{
              transactions,
              triggers,
              clients,
              shouldGin
            };

            try {
                Object instance = currentConstructor.newInstance(args);
                return (ActivityTransitionRequest) instance;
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
        // Never returns normally; the declared return type exists so call sites can use throw.
        throw (T) thrown;
    }

}
