package app.reflect;

import com.airbnb.lottie.LottieResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a three-parameter method declared on the resolved class and returns a LottieResult.
 */
public class ReflectiveLottieResultCallerAltThree {

    private static Method cachedMethod;
    private static Class cachedClass;

    /**
     * Looks up and caches the declared method on first use,
     * then invokes it on the given target.
     */
    public static LottieResult
    invokeForLottieResultAltThree(
        Object target,
        Object arg1,
        Object arg2,
        Object arg3
    ) {
        try {
            Method method = cachedMethod;

            // Lookup runs only while nothing is cached. cachedClass may already be set after an
            // earlier failed attempt.
            if (method == null) {
                final String className = StringResolver.resolve("39765");
                final String methodName = StringResolver.resolve("39766");
                final Class clazz;
                try {
                    clazz = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Parameter types are resolved in argument order. A missing type throws
                // ClassNotFoundException, and only the named class is searched.
                method = ReflectionUtils.findDeclaredMethod(
                    clazz,
                    methodName,
                    ReflectionUtils.forName(StringResolver.resolve("39767")),
                    ReflectionUtils.forName(StringResolver.resolve("39768")),
                    ReflectionUtils.forName(StringResolver.resolve("39769"))
                );
                // Set before caching so every later call can invoke non-public members.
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
                // The callee's own exception reaches the caller unwrapped.
                throw e.getCause();
            }
            return (LottieResult) result;
        } catch (Throwable undeclared) {
            // Catches Errors too, including the NoClassDefFoundError above, and rethrows each one
            // as is.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
