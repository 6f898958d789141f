/*
 * Builds GeofencingRequest objects by reflection from a geofence list, an initial trigger and two
 * untyped values. On the first call the class name and three reference parameter types are
 * resolved through StringResolver and loaded; the second parameter is the primitive int. The
 * matching declared constructor is opened with setAccessible and cached statically, so later calls
 * only assemble arguments and invoke it. Errors pass to the caller undeclared through rethrow.
 */
package app.reflect;

import com.google.android.gms.location.GeofencingRequest;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class GeofencingRequestFactory {

    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static GeofencingRequest create(Object geofenceList, int initialTrigger, Object clientId, Object requestId) {
        try {
            Class<?> currentClass = cachedClass;
            Constructor currentConstructor = cachedConstructor;

            if (currentConstructor == null) {
                String className = StringResolver.resolve("53694");

                Class<?> targetClass;
                try {
                    targetClass = ReflectionUtils.forName(className);
                    currentClass = targetClass;
                    cachedClass = currentClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // This order fixes the argument order below: reference, int, reference, reference.
                // Loading any of the three named types can throw ClassNotFoundException, which
                // here is not converted to an Error.
                Class<?>[] parameterTypes = new Class<?>[]{
                  ReflectionUtils.forName(StringResolver.resolve("53695")),
                  int.class,
                  ReflectionUtils.forName(StringResolver.resolve("53696")),
                  ReflectionUtils.forName(StringResolver.resolve("53697"))
                };

                currentConstructor = targetClass.getDeclaredConstructor(parameterTypes);

                currentConstructor.setAccessible(true);
                cachedConstructor = currentConstructor;
            }

            // initialTrigger is boxed to Integer and unboxed to int by newInstance; the other
            // three go through as given.
            Object[] args = new Object[]{
              geofenceList,
              initialTrigger,
              clientId,
              requestId
            };

            try {
                Object instance = currentConstructor.newInstance(args);
                // A ClassCastException results if the resolved class is not a GeofencingRequest.
                return (GeofencingRequest) instance;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws the given throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast makes the compiler treat the throw as T, so no throws clause is
        // needed for checked types.
        throw (T) thrown;
    }

}
