package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a no-argument method on target for its effect only; any return value is discarded.
 */
public class ReflectiveVoidCallerNoArgs {

    private static Method cachedMethod;
    private static Class cachedClass;

    /**
     * Looks up and caches the method on first use,
     * then invokes it on the given target.
     */
    public static void invokeVoid(Object target) {
        try {
            Method method = cachedMethod;

            // Lookup happens only while cachedMethod is null. A failed attempt caches nothing, so
            // the next call repeats it.
            if (method == null) {
                // Resolve and cache the Method once (searches the hierarchy if needed)
                final String className = StringResolver.resolve("40024");
                final String methodName = StringResolver.resolve("40025");
                Class cl;
                try {
                    cl = ReflectionUtils.forName(className);
                    cachedClass = cl;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // An empty array selects the overload that takes no parameters.
                final Class[] parameterTypes = new Class[0];
                try {
                    method = ReflectionUtils.getMethod(cl, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Walks from the named class up through each superclass until one declares a
                    // no-argument method of that name.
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
                // Before caching, so every later call can invoke a non-public declaration.
                method.setAccessible(true);
                cachedMethod = method;
            }

            try {
                method.invoke(target, new Object[0]);
                return;
            } catch (InvocationTargetException e) {
                // Callers see the callee's own exception, not InvocationTargetException.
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
