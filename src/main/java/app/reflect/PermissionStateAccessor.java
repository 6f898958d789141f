/*
 * Asks the target for a Capacitor PermissionState by reflectively calling a one-argument method.
 * The class name, method name and parameter type are resolved through StringResolver. The first
 * call searches public methods and then declared methods up the superclasses with that single
 * parameter type, makes the match accessible and caches it. Later calls only invoke it with
 * permission, and every failure reaches the caller unwrapped through rethrow.
 */
package app.reflect;

import com.getcapacitor.PermissionState;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class PermissionStateAccessor {

    /**
     * Keeps the named class even if the method is found in one of its superclasses.
     */
    private static Class clazz;
    private static Method method;

    public static com.getcapacitor.PermissionState readPermissionState(Object target, Object permission) {
        try {
            Class clazz = PermissionStateAccessor.clazz;
            Method method = PermissionStateAccessor.method;

            // Lookup happens only while the Method cache is empty, and a lookup that throws leaves
            // it empty.
            if (method == null) {

                String className = StringResolver.resolve("70742");
                String METHOD_NAME = StringResolver.resolve("70743");

                try {
                    clazz = ReflectionUtils.forName(className);
                    PermissionStateAccessor.clazz = clazz;
                } catch (ClassNotFoundException e) {
                    // Only the class lookup is converted, so an unresolved parameter type escapes
                    // as ClassNotFoundException.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // The same one-element type array is used by both searches, so they look for the
                // same signature.
                Class[] parameterTypes = {ReflectionUtils.forName(StringResolver.resolve("70744"))};
                // Public lookup first, then declared methods up the class hierarchy
                try {
                    method = ReflectionUtils.getMethod(clazz, METHOD_NAME, parameterTypes);
                } catch (NoSuchMethodException e) {
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, METHOD_NAME, parameterTypes);
                            break;
                        } catch (NoSuchMethodException ignored) {
                            // Searches the parent class next when this one does not declare the
                            // method.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);

                PermissionStateAccessor.method = method;
            }

            try {
                // permission must fit the resolved parameter type. A result that is not a
                // PermissionState fails the cast.
                return (com.getcapacitor.PermissionState)method.invoke(target, permission);
            } catch (InvocationTargetException e) {
                // Unwraps the target method's exception.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Throws the throwable unchanged, with the checked exception hidden by the generic cast.
        throw (T) thrown;
    }

}
