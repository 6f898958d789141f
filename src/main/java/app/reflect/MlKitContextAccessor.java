/*
 * Calls a one-parameter method through reflection with the given context and returns the result as
 * an MlKitContext. The class, method and parameter type names come from StringResolver keys. The
 * Method is resolved on the first call and cached in static fields, so later calls only invoke it.
 * Failures from the lookup or the target are rethrown unchanged through sneakyThrow.
 */
package app.reflect;

import com.google.mlkit.common.sdkinternal.MlKitContext;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MlKitContextAccessor {

    private static Class cachedClass;

    private static Method cachedMethod;

    public static MlKitContext getMlKitContext(Object context) {
        try {
            Class localClass = cachedClass;
            Method localMethod = cachedMethod;

            if (localMethod == null) {
                String className = StringResolver.resolve("67783");

                String methodName = StringResolver.resolve("67784");

                try {
                    localClass = ReflectionUtils.forName(className);
                    // Cached before the method search, so a failed search still leaves it set.
                    cachedClass = localClass;
                } catch (ClassNotFoundException e) {
                    // A missing target class becomes an Error, not a checked exception.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // The one parameter type is resolved by name; failure here is not converted like
                // the line above.
                Class[] params = new Class[] { ReflectionUtils.forName(StringResolver.resolve("67785")) };

                try {
                    // Finds public methods, including inherited ones, before the declared-method
                    // walk is tried.
                    localMethod = ReflectionUtils.getMethod(localClass, methodName, params);
                } catch (NoSuchMethodException e) {
                    // Walk up the class hierarchy looking for a declared match
                    while (true) {
                        try {
                            localMethod = ReflectionUtils.findDeclaredMethod(localClass, methodName, params);
                            break;
                        } catch (NoSuchMethodException ex) {
                            // Steps up one class; the loop exits only on a match or another
                            // exception.
                            localClass = localClass.getSuperclass();
                        }
                    }

                }
                // Needed if the match is non-public.
                localMethod.setAccessible(true);
                cachedMethod = localMethod;

            }

            Object result = null;
            try {
                // context is the sole argument. The Class object in the receiver slot is ignored
                // when the target is static.
                result = localMethod.invoke(localClass, context);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // A null result is returned as null.
            return (MlKitContext) result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Rethrows checked throwables without declaring them.
        throw (T) throwable;
    }
}
