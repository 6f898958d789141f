package app.reflect;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a one-parameter method declared on the resolved class and returns the result as a File.
 */
public class ReflectiveFileCallerOneArg {

    private static Method cachedMethod;
    private static Class cachedClass;

    /**
     * Looks up and caches the declared method on first use,
     * then invokes it on the given target.
     */
    public static File invokeForFileWithArg(
        Object target,
        Object arg1
    ) {
        try {
            Method method = cachedMethod;

            if (method == null) {
                final String className = StringResolver.resolve("38220");
                final String methodName = StringResolver.resolve("38221");
                final Class clazz;
                try {
                    clazz = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // The parameter type is resolved in place. If that class is missing, its
                // ClassNotFoundException escapes without the NoClassDefFoundError wrap.
                method = ReflectionUtils.findDeclaredMethod(
                    clazz,
                    methodName,
                    ReflectionUtils.forName(StringResolver.resolve("38222"))
                );
                // Runs before caching, so later calls never see an inaccessible Method.
                method.setAccessible(true);
                cachedMethod = method;
            }

            final Object result;
            try {
                result = method.invoke(
                    target,
                    new Object[] {arg1}
                );
            } catch (InvocationTargetException e) {
                // Unwrapped so the callee's exception reaches the caller as thrown.
                throw e.getCause();
            }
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
