/*
 * Creates ActivityTransition objects from an activity type and a transaction type by reflection.
 * On first use it resolves a class name via StringResolver, loads that class, fetches its declared
 * two-int constructor, opens it with setAccessible and caches it statically. Every later call goes
 * straight to newInstance. Exceptions surface undeclared through rethrow.
 */
package app.reflect;

import com.google.android.gms.location.ActivityTransition;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ActivityTransitionFactory {

    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static ActivityTransition create(int activityType, int transactionType) {
        try {
            Class<?> currentClass = cachedClass;
            Constructor currentConstructor = cachedConstructor;

            // The null check on the cached constructor is the only gate, so a lookup that throws
            // stores nothing and is repeated on the next call.
            if (currentConstructor == null) {
                String className = StringResolver.resolve("53501");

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

                // getDeclaredConstructor also finds non-public constructors. It throws
                // NoSuchMethodException if none takes exactly (int, int), and that checked
                // exception leaves through rethrow unchanged.
                currentConstructor = targetClass.getDeclaredConstructor(parameterTypes);

                currentConstructor.setAccessible(true);
                cachedConstructor = currentConstructor;
            }

            Object[] args = new Object[]{
              activityType,
              transactionType
            };

            try {
                Object instance = currentConstructor.newInstance(args);
                // Throws ClassCastException if the loaded class is not an ActivityTransition.
                return (ActivityTransition) instance;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws the given throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable propagate from a method with no throws
        // clause.
        throw (T) thrown;
    }

}
