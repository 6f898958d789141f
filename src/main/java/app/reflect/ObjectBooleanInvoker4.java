/*
 * Calls a boolean method that takes one object on the given instance through reflection and
 * returns its result. The class, method name and parameter type are all resolved from
 * StringResolver keys. The first call finds the method with one findDeclaredMethod call on the
 * resolved class, enables access and caches it. Later calls go straight to invoke and unbox the
 * result.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

// Calls a method looked up by reflection on first use and cached afterwards.
public class ObjectBooleanInvoker4 {
    /**
     * Null until one lookup succeeds, so a call that fails during the lookup is retried the next
     * time.
     */
    private static Method targetMethod;
    private static Class targetClass;

    public static boolean testValue(Object instance, Object value) {
        try {
            Method fn = targetMethod;
            final Class cls = targetClass;
            if (fn == null) {
                final String className = StringResolver.resolve("61547");
                final String methodName = StringResolver.resolve("61548");
                Class<?> clazz;
                try {
                    clazz = ReflectionUtils.forName(className);
                    targetClass = clazz;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // There is no getMethod step or superclass loop here; a failure either to load the
                // parameter type or to find the method leaves through rethrowUnchecked.
                fn = ReflectionUtils.findDeclaredMethod(clazz, methodName, ReflectionUtils.forName(StringResolver.resolve("61549")));
                fn.setAccessible(true);
                targetMethod = fn;
            }
            Object[] invokeArgs = new Object[]{value};
            try {
                Object result = fn.invoke(instance, invokeArgs);
                // The Boolean result is unboxed; any other result type throws ClassCastException.
                return (Boolean) result;
            } catch (InvocationTargetException e) {
                // Callers receive the target method's exception, not the reflection wrapper.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as unchecked, so the throwable is rethrown with its original type.
        throw (T) thrown;
    }
}
