/*
 * Calls a one-parameter method by reflection with the given instance as its argument and returns
 * the result as a RemoteModel. The class, method and parameter type are named by StringResolver
 * keys, and the resolved Method is cached statically. The search tries getMethod first, then
 * declared methods up the superclass chain. All exceptions are rethrown unchanged via sneakyThrow.
 */
package app.reflect;

import com.google.mlkit.common.model.RemoteModel;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RemoteModelAccessor {

    private static Class cachedClass;

    private static Method cachedMethod;

    public static RemoteModel getRemoteModel(Object instance) {
        try {
            Class localClass = cachedClass;
            Method localMethod = cachedMethod;

            if (localMethod == null) {
                String className = StringResolver.resolve("68017");

                String methodName = StringResolver.resolve("68018");

                try {
                    localClass = ReflectionUtils.forName(className);
                    // Stores the class named by the key, even when the match is later found on a
                    // superclass.
                    cachedClass = localClass;
                } catch (ClassNotFoundException e) {
                    // Only the class load is converted to an Error.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // A missing parameter type escapes as ClassNotFoundException.
                Class[] params = new Class[] { ReflectionUtils.forName(StringResolver.resolve("68019")) };

                try {
                    // Handles public and inherited public methods in one step.
                    localMethod = ReflectionUtils.getMethod(localClass, methodName, params);
                } catch (NoSuchMethodException e) {
                    // Walk up the class hierarchy looking for a declared match
                    while (true) {
                        try {
                            localMethod = ReflectionUtils.findDeclaredMethod(localClass, methodName, params);
                            break;
                        } catch (NoSuchMethodException ex) {
                            // Retries on the parent after each miss; exits on a match or a
                            // different exception.
                            localClass = localClass.getSuperclass();
                        }
                    }

                }
                // Required for a non-public match.
                localMethod.setAccessible(true);
                cachedMethod = localMethod;

            }

            Object result = null;
            try {
                // instance is passed as the argument; the Class object takes the receiver slot,
                // which a static method ignores.
                result = localMethod.invoke(localClass, instance);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // Null passes; a different result type raises ClassCastException.
            return (RemoteModel) result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Throws t as an unchecked type.
        throw (T) throwable;
    }
}
