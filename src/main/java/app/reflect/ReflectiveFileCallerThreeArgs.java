package app.reflect;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a three-parameter method on target and returns the result as a File.
 */
public class ReflectiveFileCallerThreeArgs {

    private static Method cachedMethod;
    private static Class cachedClass;

    /**
     * Looks up and caches the method on first use,
     * then invokes it on the given target.
     */
    public static File invokeForFileWithThreeArgs(
        Object target,
        Object arg1,
        Object arg2,
        Object arg3
    ) {
        try {
            Method method = cachedMethod;

            // Only a null cachedMethod triggers lookup. A failed attempt caches nothing, so the
            // next call starts over.
            if (method == null) {
                // Resolve and cache the Method once (searches the hierarchy if needed)
                final String className = StringResolver.resolve("39872");
                final String methodName = StringResolver.resolve("39873");
                Class cl;
                try {
                    cl = ReflectionUtils.forName(className);
                    cachedClass = cl;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Three types in declared order, matching arg1 to arg3 below. A missing one throws
                // ClassNotFoundException here, outside the NoClassDefFoundError wrap.
                final Class[] parameterTypes = {
                    ReflectionUtils.forName(StringResolver.resolve("39874")),
                    ReflectionUtils.forName(StringResolver.resolve("39875")),
                    ReflectionUtils.forName(StringResolver.resolve("39876"))
                };
                try {
                    method = ReflectionUtils.getMethod(cl, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Tries the named class, then each superclass in turn, and keeps the first
                    // class that declares the method.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(
                                cl,
                                methodName,
                                parameterTypes
                            );
                            break;
                        } catch (NoSuchMethodException ex) {
                            cl = cl.getSuperclass();
                        }
                    }
                }
                // Must precede caching so that a cached Method never fails on access checks.
                method.setAccessible(true);
                cachedMethod = method;
            }

            final Object result;
            try {
                result = method.invoke(
                    target,
                    new Object[] {arg1, arg2, arg3}
                );
            } catch (InvocationTargetException e) {
                // Unwrapped so the callee's exception reaches the caller as thrown.
                throw e.getCause();
            }
            // A null result stays null; a non-File result throws ClassCastException.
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
