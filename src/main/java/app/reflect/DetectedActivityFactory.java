/*
 * Makes DetectedActivity objects from an activity type and a confidence value through a cached
 * reflective constructor. The first call resolves the class name with StringResolver, loads it,
 * looks up its declared (int, int) constructor and marks it accessible. The static
 * cachedConstructor then short-circuits the lookup for every later call. Any throwable, including
 * checked reflection exceptions, is rethrown without declaration.
 */
package app.reflect;

import com.google.android.gms.location.DetectedActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DetectedActivityFactory {

    private static Class cachedClass;
    /**
     * Non-null only after a full successful lookup; it alone decides whether the lookup runs.
     */
    private static Constructor cachedConstructor;

    public static DetectedActivity create(int activityType, int confidence) {
        try {
            Class<?> currentClass = cachedClass;
            Constructor currentConstructor = cachedConstructor;

            if (currentConstructor == null) {
                String className = StringResolver.resolve("53652");

                Class<?> targetClass;
                try {
                    targetClass = ReflectionUtils.forName(className);
                    currentClass = targetClass;
                    cachedClass = currentClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class<?>[] parameterTypes = new Class<?>[]{
                  int.class,
                  int.class
                };

                currentConstructor = targetClass.getDeclaredConstructor(parameterTypes);

                currentConstructor.setAccessible(true);
                cachedConstructor = currentConstructor;
            }

            // Boxed here and unboxed by newInstance back to the two int parameters, in the order
            // activityType then confidence.
            Object[] args = new Object[]{
              activityType,
              confidence
            };

            try {
                Object instance = currentConstructor.newInstance(args);
                return (DetectedActivity) instance;
            } catch (InvocationTargetException e) {
                // Hands the caller the exception thrown inside the constructor rather than the
                // reflection wrapper.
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
