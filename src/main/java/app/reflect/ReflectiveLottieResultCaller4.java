package app.reflect;

import com.airbnb.lottie.LottieResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a four-parameter method declared on the resolved class and returns a LottieResult.
 */
public class ReflectiveLottieResultCaller4 {

    private static Method cachedMethod;
    private static Class cachedClass;

    /**
     * Looks up and caches the declared method on first use,
     * then invokes it on the given target.
     */
    public static LottieResult invokeForLottieResult4(
        Object target,
        Object arg1,
        Object arg2,
        Object arg3,
        Object arg4
    )
        throws ClassNotFoundException,
        IllegalAccessException,
        NoSuchMethodException {
        // Every throwable, including the declared checked ones, is caught here and leaves through
        // rethrow unchanged.
        try {
            Method method = cachedMethod;

            if (method == null) {
                final String className = StringResolver.resolve("39646");
                final String methodName = StringResolver.resolve("39647");
                final Class clazz;
                try {
                    clazz = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // The four types are resolved in argument order. Any missing one fails with
                // ClassNotFoundException before the lookup runs, and only the named class is
                // searched.
                method = ReflectionUtils.findDeclaredMethod(
                    clazz,
                    methodName,
                    ReflectionUtils.forName(StringResolver.resolve("39648")),
                    ReflectionUtils.forName(StringResolver.resolve("39649")),
                    ReflectionUtils.forName(StringResolver.resolve("39650")),
                    ReflectionUtils.forName(StringResolver.resolve("39651"))
                );
                // Done before caching so that every cached Method can reach non-public members.
                method.setAccessible(true);
                cachedMethod = method;
            }

            final Object result;
            try {
                result = method.invoke(
                    target,
                    new Object[] {arg1, arg2, arg3, arg4}
                );
            } catch (InvocationTargetException e) {
                // Unwrapped so the callee's exception reaches the caller as thrown.
                throw e.getCause();
            }
            return (LottieResult) result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast is not checked at runtime, so any Throwable passes.
        throw (T) thrown;
    }
}
