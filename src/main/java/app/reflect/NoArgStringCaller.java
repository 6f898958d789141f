/*
 * Returns the String produced by a no-argument method that is called reflectively on the given
 * object. The class holding the method and the method's name come from StringResolver. Both are
 * resolved on the first call and cached in static fields for later calls. Errors from class
 * loading, the method lookup or the call itself escape unchanged through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class NoArgStringCaller {
    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * Only IllegalAccessException is declared, but any Throwable can escape, because the catch
     * below rethrows everything through sneakyThrow.
     */
    public static String describe(final Object obj) throws IllegalAccessException {
        try {
            final Class knownClass = NoArgStringCaller.cachedClass;
            Method method = NoArgStringCaller.cachedMethod;
            if (method == null) {
                final String className = StringResolver.resolve("53064");
                final String methodName = StringResolver.resolve("53065");
                Class cachedClass;
                try {
                    cachedClass = ReflectionUtils.forName(className);
                    NoArgStringCaller.cachedClass = cachedClass;
                } catch (final ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                final Class[] parameterTypes = new Class[0];
                try {
                    method = ReflectionUtils.getMethod(cachedClass, methodName, parameterTypes);
                } catch (final NoSuchMethodException ex) {
                    // Fall back to declared methods, walking up the superclass chain.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cachedClass, methodName, parameterTypes);
                            break;
                        } catch (final NoSuchMethodException notDeclared) {
                            cachedClass = cachedClass.getSuperclass();
                        }
                    }
                }
                // setAccessible lets a non-public method found by the declared-method walk be
                // invoked, and the flag stays on the cached Method for every later call.
                method.setAccessible(true);
                NoArgStringCaller.cachedMethod = method;
            }
            try {
                // If the target returns null, the cast passes it through as null.
                return (String) method.invoke(obj, new Object[0]);
            } catch (final InvocationTargetException ex) {
                throw ex.getCause();
            }
        } catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
