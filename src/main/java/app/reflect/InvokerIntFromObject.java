/*
 * Calls a no-argument method on the given target by reflection and returns its int result. The
 * class and method names come from StringResolver keys and are cached in static fields after the
 * first lookup. Unlike the sibling invokers, the lookup is a single findDeclaredMethod on the
 * loaded class, with no getMethod attempt and no superclass walk. Invocation exceptions are
 * unwrapped, and everything is rethrown through sneakyRethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

@SuppressWarnings({"unchecked", "rawtypes"})
public class InvokerIntFromObject {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static int invokeInt(Object target) {
        try {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("61470");
                String methodName = StringResolver.resolve("61471");
                try {
                    clazz = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                cachedClass = clazz;
                // findDeclaredMethod is called with no parameter types, so only a zero-argument
                // method of that name is matched. setAccessible then opens it even if it is
                // private.
                method = ReflectionUtils.findDeclaredMethod(clazz, methodName);
                method.setAccessible(true);
                cachedMethod = method;
            }
            Object[] args = new Object[] {
            };
            try {
                Object ret = method.invoke(target, args);
                // The cast unboxes the result; a null return fails with NullPointerException.
                return (Integer) ret;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyRethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
         // The unchecked cast to T lets any throwable leave undeclared.
         throw (T) thrown;
    }
}
