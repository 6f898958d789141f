package app.reflect;

import com.airbnb.lottie.LottieResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a two-parameter method declared on the resolved class and returns a LottieResult.
 */
public class ReflectiveLottieResultCaller2 {

    private static Method cachedMethod;
    private static Class cachedClass;

    /**
     * Looks up and caches the declared method on first use,
     * then invokes it on the given target.
     */
    public static LottieResult invokeForLottieResult2(
        Object target,
        Object arg1,
        Object arg2
    ) {
        try {
            Method method = cachedMethod;

            // Lookup runs only while nothing is cached. A failed lookup leaves cachedMethod null
            // for a retry.
            if (method == null) {
                final String className = StringResolver.resolve("39987");
                final String methodName = StringResolver.resolve("39988");
                final Class clazz;
                try {
                    clazz = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Types are resolved in argument order; a missing type throws
                // ClassNotFoundException without the Error wrap. Only the named class is searched.
                method = ReflectionUtils.findDeclaredMethod(
                    clazz,
                    methodName,
                    ReflectionUtils.forName(StringResolver.resolve("39989")),
                    ReflectionUtils.forName(StringResolver.resolve("39990"))
                );
                // Set before caching so that non-public members stay callable on every call.
                method.setAccessible(true);
                cachedMethod = method;
            }

            final Object result;
            try {
                result = method.invoke(
                    target,
                    new Object[] {arg1, arg2}
                );
            } catch (InvocationTargetException e) {
                // Unwrapped so the callee's exception reaches the caller as thrown.
                throw e.getCause();
            }
            // A null result stays null; other types throw ClassCastException.
            return (LottieResult) result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
