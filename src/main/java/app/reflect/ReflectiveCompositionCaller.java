package app.reflect;

import com.airbnb.lottie.LottieComposition;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a two-parameter method declared on the resolved class and returns a LottieComposition.
 */
public class ReflectiveCompositionCaller {

    private static Method cachedMethod;
    private static Class cachedClass;

    /**
     * Looks up and caches the declared method on first use,
     * then invokes it on the given target.
     */
    public static LottieComposition invokeForComposition(
        Object target,
        Object arg1,
        Object arg2
    ) {
        try {
            Method method = cachedMethod;

            // Lookup runs only while cachedMethod is null. A failure leaves it null, so the next
            // call retries.
            if (method == null) {
                final String className = StringResolver.resolve("39927");
                final String methodName = StringResolver.resolve("39928");
                final Class clazz;
                try {
                    clazz = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Parameter types are resolved in argument order, and a missing one throws
                // ClassNotFoundException. No superclass is searched.
                method = ReflectionUtils.findDeclaredMethod(
                    clazz,
                    methodName,
                    ReflectionUtils.forName(StringResolver.resolve("39929")),
                    ReflectionUtils.forName(StringResolver.resolve("39930"))
                );
                // Done before caching so that every later call can reach non-public members.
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
                // Callers see the callee's own exception, not the wrapper.
                throw e.getCause();
            }
            // A null result stays null; any other type throws ClassCastException.
            return (LottieComposition) result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
