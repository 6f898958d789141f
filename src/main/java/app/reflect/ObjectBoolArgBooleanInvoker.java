/*
 * Calls a boolean method that takes an object and a boolean on the given instance through
 * reflection, and returns its result. The class, the method name and the object parameter's type
 * come from StringResolver keys. The first call resolves the Method with one findDeclaredMethod
 * call, enables access and caches it. Later calls invoke the cached Method and unbox the result.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

// Calls a method looked up by reflection on first use and cached afterwards.
public class ObjectBoolArgBooleanInvoker {
    /**
     * Cached only once the lookup and setAccessible both succeed.
     */
    private static Method targetMethod;
    private static Class targetClass;

    public static boolean testValueFlag(Object instance, Object value, boolean arg) {
        try {
            Method fn = targetMethod;
            final Class cls = targetClass;
            if (fn == null) {
                final String className = StringResolver.resolve("61583");
                final String methodName = StringResolver.resolve("61584");
                Class<?> clazz;
                try {
                    clazz = ReflectionUtils.forName(className);
                    targetClass = clazz;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // A single lookup on the resolved class with no getMethod attempt; a
                // NoSuchMethodException, or a failure to load the parameter type, propagates
                // unchanged.
                fn = ReflectionUtils.findDeclaredMethod(clazz, methodName, ReflectionUtils.forName(StringResolver.resolve("61585")), boolean.class);
                fn.setAccessible(true);
                targetMethod = fn;
            }
            Object[] invokeArgs = new Object[]{value, arg};
            try {
                Object result = fn.invoke(instance, invokeArgs);
                // Unboxes the Boolean result; a value of another type throws ClassCastException
                // here.
                return (Boolean) result;
            } catch (InvocationTargetException e) {
                // Exposes the exception the target method raised.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast rethrows any throwable, checked or not, without being declared.
        throw (T) thrown;
    }
}
