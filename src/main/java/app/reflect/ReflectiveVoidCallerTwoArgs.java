package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a two-parameter method on target for its effect; any return value is discarded.
 */
public class ReflectiveVoidCallerTwoArgs {

    private static Method cachedMethod;
    private static Class cachedClass;

    /**
     * Looks up and caches the method on first use,
     * then invokes it on the given target.
     */
    public static void invokeVoidWithTwoArgs(
        Object target,
        Object arg1,
        Object arg2
    ) {
        try {
            Method method = cachedMethod;

            // Nothing is cached until lookup and setAccessible succeed, so a failure here is
            // retried on the next call.
            if (method == null) {
                // Resolve and cache the Method once (searches the hierarchy if needed)
                final String className = StringResolver.resolve("39834");
                final String methodName = StringResolver.resolve("39835");
                Class cl;
                try {
                    cl = ReflectionUtils.forName(className);
                    cachedClass = cl;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // The order must match both the declared parameters and the argument array below.
                // A missing type throws ClassNotFoundException rather than NoClassDefFoundError.
                final Class[] parameterTypes = {
                    ReflectionUtils.forName(StringResolver.resolve("39836")),
                    ReflectionUtils.forName(StringResolver.resolve("39837"))
                };
                try {
                    method = ReflectionUtils.getMethod(cl, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Starting at the named class, moves up one superclass after each miss and
                    // stops at the first class that declares the method.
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
                // Required so that non-public declarations found in an ancestor can be invoked.
                method.setAccessible(true);
                cachedMethod = method;
            }

            try {
                method.invoke(
                    target,
                    new Object[] {arg1, arg2}
                );
                return;
            } catch (InvocationTargetException e) {
                // Callers see the callee's exception rather than the reflective wrapper.
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
