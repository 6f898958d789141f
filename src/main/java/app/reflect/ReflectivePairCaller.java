package app.reflect;

import android.util.Pair;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a one-parameter method on target and returns the result as a raw android.util.Pair.
 */
public class ReflectivePairCaller {

    private static Method cachedMethod;
    private static Class cachedClass;

    /**
     * Looks up and caches the method on first use,
     * then invokes it on the given target.
     */
    public static Pair invokeForPair(
        Object target,
        Object arg1
    ) {
        try {
            Method method = cachedMethod;

            // Nothing is cached until lookup and setAccessible both succeed, so a failure is
            // retried on the next call.
            if (method == null) {
                // Resolve and cache the Method once (searches the hierarchy if needed)
                final String className = StringResolver.resolve("39612");
                final String methodName = StringResolver.resolve("39613");
                Class cl;
                try {
                    cl = ReflectionUtils.forName(className);
                    cachedClass = cl;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Has one entry, matching the single element of the argument array below.
                final Class[] parameterTypes = {
                    ReflectionUtils.forName(StringResolver.resolve("39614"))
                };
                try {
                    method = ReflectionUtils.getMethod(cl, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Climbs from the named class one superclass per miss until some class
                    // declares a matching method.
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
                // Lets non-public declarations found during the climb be invoked.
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
                // The callee's own exception is rethrown rather than the reflective wrapper.
                throw e.getCause();
            }
            // A null result stays null; a non-Pair result throws ClassCastException.
            return (Pair) result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
