/*
 * Invokes a no-argument method on a target object through reflection. The first call loads the
 * class named through StringResolver and finds a method declared directly on it, with no
 * superclass search. It then makes the method accessible and caches it, so later calls only
 * invoke. Failures of every kind leave unwrapped through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidInvokeBridge {
    /**
     * Shared cache; null until a lookup has succeeded.
     */
    private static Method targetMethod;
    private static Class targetClass;

    public static void invokeVoidMethod(final Object target) throws IllegalAccessException, NoSuchMethodException {
        try {
            final Class clazz = VoidInvokeBridge.targetClass;
            Method targetMethod;
            // While the cache is empty, each call tries the lookup again.
            if ((targetMethod = VoidInvokeBridge.targetMethod) == null) {
                final String className = StringResolver.resolve("40279");
                final String methodName = StringResolver.resolve("40280");
                final Class resolvedClass;
                try {
                    resolvedClass = ReflectionUtils.forName(className);
                    VoidInvokeBridge.targetClass = resolvedClass;
                }
                catch (ClassNotFoundException ex) {
                    // Converts the missing class into an unchecked error with the same message.
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                (targetMethod = ReflectionUtils.findDeclaredMethod(resolvedClass, methodName, new Class[0])).setAccessible(true);
                // The lookup covers only the loaded class itself; if it throws, the cache stays
                // null.
                VoidInvokeBridge.targetMethod = targetMethod;
            }
            final Object[] args = new Object[0];
            try {
                // The target's return value, if any, is dropped.
                targetMethod.invoke(target, args);
            }
            catch (InvocationTargetException ex) {
                // Throws the exception the target raised rather than the reflection wrapper.
                throw ex.getCause();
            }
        }
        catch (Throwable t) {
            // All failures, including the declared checked ones, pass through rethrow unchanged.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Casting to the inferred unchecked T lets a checked throwable leave undeclared; the
        // method never returns.
        throw (T) thrown;
    }
}
