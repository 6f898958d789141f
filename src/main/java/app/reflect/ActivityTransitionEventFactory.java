/*
 * Builds ActivityTransitionEvent instances through reflection instead of calling the constructor
 * directly. The first call resolves a class name through StringResolver and loads it with
 * ReflectionUtils. It then looks up the declared (int, int, long) constructor, makes it accessible
 * and stores it in static fields, so later calls reuse the stored constructor. Every failure,
 * checked or not, reaches the caller unwrapped and undeclared through rethrow.
 */
package app.reflect;

import com.google.android.gms.location.ActivityTransitionEvent;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ActivityTransitionEventFactory {

    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static ActivityTransitionEvent create(int activityType, int transactionType, long elapsedRealTimeNanos) {
        try {
            Class<?> currentClass = cachedClass;
            Constructor currentConstructor = cachedConstructor;

            // Lookup runs only while no constructor is cached. A call that throws before the
            // constructor is stored leaves the cache empty, and the next call retries the whole
            // lookup.
            if (currentConstructor == null) {
                String className = StringResolver.resolve("53534");

                Class<?> targetClass;
                try {
                    targetClass = ReflectionUtils.forName(className);
                    currentClass = targetClass;
                    cachedClass = currentClass;
                } catch (ClassNotFoundException e) {
                    // Converts the checked ClassNotFoundException into an Error carrying the same
                    // message.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class<?>[] parameterTypes = new Class<?>[]{
                  int.class,
                  int.class,
                  long.class
                };

                currentConstructor = targetClass.getDeclaredConstructor(parameterTypes);

                currentConstructor.setAccessible(true);
                cachedConstructor = currentConstructor;
            }

            Object[] args = new Object[]{
              activityType,
              transactionType,
              elapsedRealTimeNanos
            };

            try {
                // The int and long arguments were boxed into args, and newInstance unboxes them to
                // match the primitive parameter types.
                Object instance = currentConstructor.newInstance(args);
                return (ActivityTransitionEvent) instance;
            } catch (InvocationTargetException e) {
                // Unwraps the constructor's own exception so callers see it rather than the
                // reflection wrapper; the outer catch then passes it through unchanged.
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws the given throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure removes this cast at runtime, so any checked exception escapes without a throws
        // clause. The method never returns.
        throw (T) thrown;
    }

}
