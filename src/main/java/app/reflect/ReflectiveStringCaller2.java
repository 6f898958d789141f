package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls one no-argument method by its resolved name and returns the result as a String.
 */
public class ReflectiveStringCaller2 {

    private static Method cachedMethod;
    private static Class cachedClass;

    /**
     * Looks up and caches the method on first use,
     * then invokes it on the given target.
     */
    public static String invokeForString(Object target) {
        try {
            Method method = cachedMethod;

            // Lookup runs only while no Method is cached. A failed lookup caches nothing, so the
            // next call tries again.
            if (method == null) {
                // Resolve and cache the Method once (searches the hierarchy if needed)
                final String className = StringResolver.resolve("41421");
                final String methodName = StringResolver.resolve("41422");
                Class cl;
                try {
                    cl = ReflectionUtils.forName(className);
                    cachedClass = cl;
                } catch (ClassNotFoundException e) {
                    // Turns the checked exception into an unchecked Error that keeps the same
                    // message.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                final Class[] parameterTypes = new Class[0];
                try {
                    method = ReflectionUtils.getMethod(cl, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Starts at the named class and moves up one superclass per miss, stopping at
                    // the first class that declares the method.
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
                // This must come before caching so that every cached Method can call non-public
                // members.
                method.setAccessible(true);
                cachedMethod = method;
            }

            final Object result;
            try {
                result = method.invoke(target, new Object[0]);
            } catch (InvocationTargetException e) {
                // Callers see the callee's own exception rather than the reflective wrapper.
                throw e.getCause();
            }
            return (String) result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so checked
        // throwables pass through unchanged. The return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
