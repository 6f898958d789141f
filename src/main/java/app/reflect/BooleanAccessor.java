/*
 * Reads a boolean by calling a no-argument method on the target through reflection. The class and
 * method are resolved from StringResolver names on the first call and cached in static fields.
 * Errors from the lookup, or from the method itself, reach the caller unwrapped through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanAccessor {

    /**
     * Set once the class name resolves. It stays the named class even when the method turns out to
     * be declared in a superclass.
     */
    private static Class clazz;
    private static Method method;

    public static boolean readBoolean(Object target) {
        try {
            Class clazz = BooleanAccessor.clazz;
            Method method = BooleanAccessor.method;

            // The lookup runs only while no Method is cached. A lookup that throws before the
            // assignment below leaves the cache empty for the next call.
            if (method == null) {

                String className = StringResolver.resolve("70621");
                String METHOD_NAME = StringResolver.resolve("70622");

                try {
                    clazz = ReflectionUtils.forName(className);
                    BooleanAccessor.clazz = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Public lookup first, then declared methods up the class hierarchy
                try {
                    method = ReflectionUtils.getMethod(clazz, METHOD_NAME);
                } catch (NoSuchMethodException e) {
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, METHOD_NAME);
                            break;
                        } catch (NoSuchMethodException ignored) {
                            // When the method is not declared at this level, the search moves on
                            // to the parent class and tries again.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);

                BooleanAccessor.method = method;
            }

            try {
                // The cast unboxes the returned Boolean. A null result would therefore throw
                // NullPointerException here.
                return (boolean)method.invoke(target);
            } catch (InvocationTargetException e) {
                // Passes on the called method's own exception instead of the reflective wrapper.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erases the checked status of the throwable through the generic cast. The declared return
        // value is never produced.
        throw (T) thrown;
    }

}
