/*
 * Constructs SleepSegmentRequest objects by reflection from an untyped first argument and an int
 * interval. The first call resolves the class name and the first parameter type via StringResolver
 * and loads them. It then finds the declared (type, int) constructor, makes it accessible and
 * caches it statically. Later calls skip straight to newInstance, and failures are rethrown
 * undeclared.
 */
package app.reflect;

import com.google.android.gms.location.SleepSegmentRequest;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class SleepSegmentRequestFactory {

    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static SleepSegmentRequest create(Object firstArgument, int classifyIntervalMillis) {
        try {
            Class<?> currentClass = cachedClass;
            Constructor currentConstructor = cachedConstructor;

            if (currentConstructor == null) {
                String className = StringResolver.resolve("55083");

                Class<?> targetClass;
                try {
                    targetClass = ReflectionUtils.forName(className);
                    currentClass = targetClass;
                    cachedClass = currentClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // The named type is loaded before the int slot and outside the
                // ClassNotFoundException mapping above.
                Class<?>[] parameterTypes = new Class<?>[]{
                  ReflectionUtils.forName(StringResolver.resolve("55084")),
                  int.class
                };

                currentConstructor = targetClass.getDeclaredConstructor(parameterTypes);

                currentConstructor.setAccessible(true);
                cachedConstructor = currentConstructor;
            }

            // classifyIntervalMillis is boxed and unboxed to int. firstArgument must be null or an
            // instance of the resolved type.
            Object[] args = new Object[]{
              firstArgument,
              classifyIntervalMillis
            };

            try {
                Object instance = currentConstructor.newInstance(args);
                // Throws ClassCastException if the created object is not a SleepSegmentRequest.
                return (SleepSegmentRequest) instance;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws the given throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Unchecked cast to a type variable, erased at runtime, so the throwable propagates as it
        // is.
        throw (T) thrown;
    }

}
