package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a one-parameter method only for its effect; any return value is discarded.
 */
public class ReflectiveVoidCallerOneArg {

    private static Method cachedMethod;
    private static Class cachedClass;

    /**
     * Looks up and caches the static method on first use,
     * then invokes it with the given argument.
     */
    public static void invokeVoidWithArg(Object target) {
        try {
            // On later calls this is the named class, not the ancestor where the method was found.
            // It serves only as the invoke receiver.
            Class clazz = cachedClass;
            Method method = cachedMethod;

            if (method == null) {
                // Resolve and cache the Method once (searches the hierarchy if needed)
                final String className = StringResolver.resolve("38258");
                final String methodName = StringResolver.resolve("38259");
                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // A missing parameter class throws ClassNotFoundException here, not
                // NoClassDefFoundError.
                final Class[] parameterTypes = {
                    ReflectionUtils.forName(StringResolver.resolve("38260"))
                };
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Tries the named class first, then each superclass in turn; the first one
                    // that declares the method wins.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(
                                clazz,
                                methodName,
                                parameterTypes
                            );
                            break;
                        } catch (NoSuchMethodException ex) {
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                cachedMethod = method;
            }

            try {
                // target is the only argument, not the receiver. The Class object in the receiver
                // position is ignored when the method is static.
                method.invoke(
                    clazz,
                    new Object[] {target}
                );
                return;
            } catch (InvocationTargetException e) {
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
