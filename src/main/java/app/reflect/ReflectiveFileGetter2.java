package app.reflect;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls one no-argument method declared on the resolved class and returns the result as a File.
 */
public class ReflectiveFileGetter2 {

    private static Method cachedMethod;
    private static Class cachedClass;

    /**
     * Looks up and caches the declared method on first use,
     * then invokes it on the given target.
     */
    public static File invokeForFile(Object target) {
        try {
            Method method = cachedMethod;

            if (method == null) {
                final String className = StringResolver.resolve("41460");
                final String methodName = StringResolver.resolve("41461");
                final Class clazz;
                try {
                    // The class is cached even if the method lookup below fails; only cachedMethod
                    // decides whether lookup runs.
                    clazz = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Only the named class is searched here; no superclass is tried.
                method = ReflectionUtils.findDeclaredMethod(clazz, methodName);
                // Done before caching so that later calls never get an inaccessible Method.
                method.setAccessible(true);
                cachedMethod = method;
            }

            final Object result;
            try {
                result = method.invoke(target, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // A null result stays null; any other type throws ClassCastException.
            return (File) result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
