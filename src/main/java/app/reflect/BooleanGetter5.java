/*
 * Calls a no-argument method on the given object by reflection and returns its boolean result,
 * with the class and method names both coming from StringResolver. The first call loads the class,
 * finds the method, makes it accessible and stores it in the two static fields; later calls skip
 * straight to the invoke. Every exception, checked or not, reaches the caller unwrapped through
 * rethrowUnchecked, whatever the throws clause lists.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanGetter5 {
    /**
     * Written as soon as the class loads, before the method search, so it stays set even if that
     * search then fails.
     */
    private static Class cachedClass;
    /**
     * Null until a lookup completes; being non-null is the only test that skips resolution on
     * later calls.
     */
    private static Method cachedMethod;

    public static boolean getBoolean(final Object theLayer) throws IllegalAccessException {
        try {
            Class clazz = BooleanGetter5.cachedClass;
            Method method = BooleanGetter5.cachedMethod;
            if (method == null) {
                final String stringResolve = StringResolver.resolve("69741");
                final String stringResolve2 = StringResolver.resolve("69742");
                try {
                    clazz = ReflectionUtils.forName(stringResolve);
                    BooleanGetter5.cachedClass = clazz;
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                final Class[] parameterTypes = new Class[0];
                try {
                    method = ReflectionUtils.getMethod(clazz, stringResolve2, parameterTypes);
                }
                catch (final NoSuchMethodException originalException) {
                    // Moves up one superclass each time the declared-method search fails, so a
                    // non-public method declared higher in the hierarchy is still found.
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
                // The declared-method search can return a non-public method, which invoke would
                // reject with IllegalAccessException unless access is granted here.
                method.setAccessible(true);
                BooleanGetter5.cachedMethod = method;
            }
            try {
                // The Object result is cast to Boolean and unboxed, so a null return becomes a
                // NullPointerException.
                return (boolean)method.invoke(theLayer, new Object[0]);
            }
            catch (InvocationTargetException ex2) {
                throw ex2.getCause();
            }
        }
        catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased, so the cast is never checked at run time and a checked exception leaves
        // undeclared; callers write throw rethrowUnchecked(t) so the compiler sees the path end.
        throw (T) thrown;
    }
}
