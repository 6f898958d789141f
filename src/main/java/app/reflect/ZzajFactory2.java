/*
 * Builds zzaj objects by reflection from four int values. The first call resolves the class name
 * via StringResolver, loads the class, fetches its declared four-int constructor, makes it
 * accessible and stores it statically. Later calls reuse it. Failures come back undeclared through
 * rethrow.
 */
package app.reflect;

import com.google.android.gms.location.zzaj;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzajFactory2 {

    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static zzaj create(int state, int confidence, int timestampSecs, int fourthArgument) {
        try {
            Class<?> currentClass = cachedClass;
            Constructor currentConstructor = cachedConstructor;

            if (currentConstructor == null) {
                String className = StringResolver.resolve("55216");

                Class<?> targetClass;
                try {
                    targetClass = ReflectionUtils.forName(className);
                    currentClass = targetClass;
                    cachedClass = currentClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Exactly four int parameters; a class without such a constructor yields
                // NoSuchMethodException.
                Class<?>[] parameterTypes = new Class<?>[]{
                  int.class,
                  int.class,
                  int.class,
                  int.class
                };

                currentConstructor = targetClass.getDeclaredConstructor(parameterTypes);

                currentConstructor.setAccessible(true);
                cachedConstructor = currentConstructor;
            }

            // Boxed in parameter order: state, confidence, timestampSecs, fourthArgument.
            // newInstance unboxes each to int, so swapping two of them here would silently pass
            // wrong values.
            Object[] args = new Object[]{
              state,
              confidence,
              timestampSecs,
              fourthArgument
            };

            try {
                Object instance = currentConstructor.newInstance(args);
                return (zzaj) instance;
            } catch (InvocationTargetException e) {
                // Surfaces the constructor's own exception instead of the reflection wrapper.
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws the given throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Unchecked cast; erasure lets the original throwable propagate without a throws clause.
        throw (T) thrown;
    }

}
