package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a two-parameter method on instance with arg1 and arg2. The method is resolved by name once
 * and cached.
 */
public class ReflectiveThreeArgCall {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static Object invokeThreeArgs(Object instance, Object arg1, Object arg2) {
        try {
            Class cls = ReflectiveThreeArgCall.cachedClass;
            Method method = ReflectiveThreeArgCall.cachedMethod;
            if (method == null) {
                String targetClassName = StringResolver.resolve("70596");
                String targetMethodName = StringResolver.resolve("70597");
                try {
                    cls = ReflectionUtils.forName(targetClassName);
                    ReflectiveThreeArgCall.cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Only cls is passed here. Unlike the other helpers, there is no getMethod attempt
                // and no superclass walk.
                method = ReflectionUtils.findDeclaredMethod(cls, targetMethodName,
                        ReflectionUtils.forName(StringResolver.resolve("70598")),
                        ReflectionUtils.forName(StringResolver.resolve("70599")));
                // cachedMethod is set only after this succeeds, so a failed lookup is retried on
                // the next call.
                method.setAccessible(true);
                ReflectiveThreeArgCall.cachedMethod = method;
            }
            try {
                return method.invoke(instance, arg1, arg2);
            } catch (InvocationTargetException e2) {
                // A failure inside the target reaches callers as its own exception, not wrapped.
                throw e2.getCause();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
