/*
 * Reads a String from the given object by calling a no-argument method through reflection, with
 * the class and method names from StringResolver. The first call loads the class, finds the
 * method, grants access and stores it in a static field; later calls only invoke it. All
 * exceptions reach the caller unchanged through rethrowUnchecked, so checked ones other than the
 * declared IllegalAccessException can still appear.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class StringGetterSafe {
    private static Class cachedClass;
    /**
     * Non-null only after a full lookup; that is the only condition for skipping resolution.
     */
    private static Method cachedMethod;

    public static String getStringSafely(final Object theLayer) throws IllegalAccessException {
        try {
            Class clazz = StringGetterSafe.cachedClass;
            Method method = StringGetterSafe.cachedMethod;
            if (method == null) {
                final String stringResolve = StringResolver.resolve("69782");
                final String stringResolve2 = StringResolver.resolve("69783");
                try {
                    clazz = ReflectionUtils.forName(stringResolve);
                    StringGetterSafe.cachedClass = clazz;
                }
                catch (ClassNotFoundException ex) {
                    // Converts the checked ClassNotFoundException into an unchecked error with the
                    // same message.
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                final Class[] parameterTypes = new Class[0];
                try {
                    method = ReflectionUtils.getMethod(clazz, stringResolve2, parameterTypes);
                }
                catch (final NoSuchMethodException originalException) {
                    // After the public lookup fails, moves up one superclass for each failed
                    // declared-method search.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, stringResolve2, parameterTypes);
                        }
                        catch (NoSuchMethodException t) {
                            clazz = clazz.getSuperclass();
                            continue;
                        }
                        break;
                    }
                }
                // Done before caching so every later call gets a Method that invoke accepts, even
                // if it is not public.
                method.setAccessible(true);
                StringGetterSafe.cachedMethod = method;
            }
            try {
                // The result is cast, not converted, so a non-String return value throws
                // ClassCastException and null comes back as null.
                return (String)method.invoke(theLayer, new Object[0]);
            }
            catch (InvocationTargetException ex2) {
                // Surfaces the target's own exception rather than InvocationTargetException.
                throw ex2.getCause();
            }
        }
        catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The erased cast lets a checked Throwable be thrown without declaring it.
        throw (T) thrown;
    }
}
