package app.reflect;

import com.airbnb.lottie.LottieResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a three-parameter method declared on the resolved class and returns a LottieResult.
 */
public class ReflectiveLottieResultCaller3 {

    private static Method cachedMethod;
    private static Class cachedClass;

    /**
     * Looks up and caches the declared method on first use,
     * then invokes it on the given target.
     */
    public static LottieResult invokeForLottieResult3(
        Object target,
        Object arg1,
        Object arg2,
        Object arg3
    ) {
        try {
            Method method = cachedMethod;

            // Only a null cachedMethod triggers lookup. A failed attempt leaves it null, so the
            // next call repeats the whole lookup.
            if (method == null) {
                final String className = StringResolver.resolve("39687");
                final String methodName = StringResolver.resolve("39688");
                final Class clazz;
                try {
                    clazz = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Types are resolved in argument order; a missing one throws
                // ClassNotFoundException without the Error wrap. No superclass is searched.
                method = ReflectionUtils.findDeclaredMethod(
                    clazz,
                    methodName,
                    ReflectionUtils.forName(StringResolver.resolve("39689")),
                    ReflectionUtils.forName(StringResolver.resolve("39690")),
                    ReflectionUtils.forName(StringResolver.resolve("39691"))
                );
                // Needed before caching so that non-public members stay callable on every later
                // call.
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
                // Callers get the callee's exception, not InvocationTargetException.
                throw e.getCause();
            }
            // A null result stays null; any other type throws ClassCastException.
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
