/*
 * Calls a no-argument method, located by two names from StringResolver, on the given object and
 * returns its boolean result. The method is looked up among those declared directly on the loaded
 * class only while the static cache is null. It is then made accessible and stored for reuse. Any
 * exception, from the lookup or from the called method, is rethrown unchanged through
 * rethrowUnchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class NoArgBoolInvoker2 {
    public static boolean readFlag(Object target) {
        try {
            Method method = targetMethod;

            if (method == null) {
                String targetClassName  = StringResolver.resolve("61716");
                String targetMethodName = StringResolver.resolve("61717");
                try {
                    targetClass = ReflectionUtils.forName(targetClassName);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class[] paramTypes = new Class[]{};
                // Only the loaded class's own declared methods are searched, and a miss propagates
                // as NoSuchMethodException.
                method = ReflectionUtils.findDeclaredMethod(targetClass, targetMethodName, paramTypes);
                method.setAccessible(true);

                targetMethod = method;
            }

            Object[] args = new Object[]{};

            Object result;
            try {
                // The called method's exception is unwrapped below so callers see it directly.
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The result arrives boxed; true comes back as Boolean.TRUE and is unboxed to true,
            // and any non-Boolean result throws ClassCastException.
            return ((Boolean) result).booleanValue();
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Throws any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends java.lang.Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T { throw (T) throwable; }


    private static Class targetClass;
    /**
     * The cached method stays null until the first successful lookup and is shared by every call.
     */
    private static Method targetMethod;
}
