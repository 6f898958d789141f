/*
 * Builds an okio AsyncTimeout by reflectively calling a one-argument method. The method's class,
 * name and parameter type are all read from StringResolver keys. The first call loads the class,
 * looks the method up (public first, else declared on the class or an ancestor), opens it with
 * setAccessible and stores the class and method in static fields. Later calls skip straight to the
 * invoke. Every failure, including an exception thrown by the target itself, reaches the caller
 * unwrapped through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import okio.AsyncTimeout;

public class AsyncTimeoutFactory {
    /**
     * Holds the class loaded by forName; on cached calls it is read back and passed as the
     * receiver argument of invoke.
     */
    private static Class targetClass;
    private static Method targetMethod;

    public static AsyncTimeout newAsyncTimeout(final Object o) {
        try {
            Class cls = AsyncTimeoutFactory.targetClass;
            Method method = AsyncTimeoutFactory.targetMethod;
            // A null cached method marks the first call; targetClass is written before
            // targetMethod, so once the method is cached the class field is already filled.
            if (method == null) {
                final String className = StringResolver.resolve("68934");
                final String methodName = StringResolver.resolve("68935");
                try {
                    cls = ReflectionUtils.forName(className);
                    AsyncTimeoutFactory.targetClass = cls;
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // This forName sits outside the inner try, so a missing parameter type leaves
                // through the outer catch as a ClassNotFoundException, not as
                // NoClassDefFoundError.
                final Class[] params = { ReflectionUtils.forName(StringResolver.resolve("68936")) };
                try {
                    method = ReflectionUtils.getMethod(cls, methodName, params);
                }
                catch (NoSuchMethodException ex) {
                    // Walk up the class hierarchy until the method is declared
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, methodName, params);
                            break;
                        }
                        catch (NoSuchMethodException notDeclared) {
                            // Each miss climbs one level, so a method that is not public but is
                            // declared on an ancestor is still found; on this first call cls then
                            // holds that ancestor when invoke runs.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                AsyncTimeoutFactory.targetMethod = method;
            }
            try {
                return (AsyncTimeout) method.invoke(cls, new Object[] { o });
            }
            catch (InvocationTargetException ex) {
                // Unwrapping makes the caller see the target's own exception instead of the
                // reflection wrapper; the outer catch then rethrows it as is.
                throw ex.getCause();
            }
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
