/*
 * Runs a no-argument method on a target object through reflection and discards any result. The
 * first call loads the class named through StringResolver and looks only at methods declared
 * directly on that class, with no superclass walk. The method is made accessible and cached, and
 * all failures leave through rethrow without wrapping.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidActionBridge {
    /**
     * Null until the first lookup succeeds; reused by every call after that.
     */
    private static Method targetMethod;
    private static Class targetClass;

    public static void invokeVoidMethod(final Object target) throws IllegalAccessException, NoSuchMethodException {
        try {
            final Class clazz = VoidActionBridge.targetClass;
            Method targetMethod;
            // Resolution is retried on each call while nothing is stored.
            if ((targetMethod = VoidActionBridge.targetMethod) == null) {
                final String className = StringResolver.resolve("40495");
                final String methodName = StringResolver.resolve("40496");
                final Class resolvedClass;
                try {
                    resolvedClass = ReflectionUtils.forName(className);
                    VoidActionBridge.targetClass = resolvedClass;
                }
                catch (ClassNotFoundException ex) {
                    // A missing class becomes an unchecked error with the same message.
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                (targetMethod = ReflectionUtils.findDeclaredMethod(resolvedClass, methodName, new Class[0])).setAccessible(true);
                // Only the loaded class itself is searched; a NoSuchMethodException from that
                // lookup leaves the cache null.
                VoidActionBridge.targetMethod = targetMethod;
            }
            final Object[] args = new Object[0];
            try {
                // Any return value of the target is ignored.
                targetMethod.invoke(target, args);
            }
            catch (InvocationTargetException ex) {
                // Throws the target method's own exception instead of the wrapper.
                throw ex.getCause();
            }
        }
        catch (Throwable t) {
            // Every failure, checked or not, passes through rethrow unchanged.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to an inferred type lets checked exceptions escape undeclared; this
        // line always throws.
        throw (T) thrown;
    }
}
