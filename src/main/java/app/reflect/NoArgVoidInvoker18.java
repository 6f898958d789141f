/*
 * Calls a parameterless void method on the given instance through reflection, with the class and
 * method names resolved from StringResolver. On the first call the method is found with a single
 * findDeclaredMethod call on the resolved class, made accessible and cached. Later calls only
 * invoke the cached Method, and failures are rethrown with their original types.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

// Calls a method looked up by reflection on first use and cached afterwards.
public class NoArgVoidInvoker18 {
    /**
     * Assigned only after a successful lookup, so any failure before that point leaves the cache
     * empty for the next call.
     */
    private static Method targetMethod;
    private static Class targetClass;

    public static void resetValue(Object instance) {
        try {
            Method act = targetMethod;
            final Class cls = targetClass;
            if (act == null) {
                final String className = StringResolver.resolve("61625");
                final String methodName = StringResolver.resolve("61626");
                Class<?> clazz;
                try {
                    clazz = ReflectionUtils.forName(className);
                    targetClass = clazz;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // There is no getMethod attempt and no superclass loop; a NoSuchMethodException
                // thrown here reaches the caller through rethrowUnchecked.
                act = ReflectionUtils.findDeclaredMethod(clazz, methodName);
                act.setAccessible(true);
                targetMethod = act;
            }
            Object[] invokeArgs = new Object[0];
            try {
                act.invoke(instance, invokeArgs);
            } catch (InvocationTargetException e) {
                // Replaces the reflection wrapper with the target method's exception.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because T is inferred as unchecked, any throwable is rethrown as it is, with no throws
        // clause.
        throw (T) thrown;
    }
}
