/*
 * Calls a two-argument method on the given object by reflection and discards any result. The first
 * call resolves the class, method and both parameter type names through StringResolver. It finds
 * the method through ReflectionUtils or a superclass search, opens it and caches it. Later calls
 * go straight to invoke with the two arguments in order.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class PairArgInvoker3 {
    private static Class cachedClass;
    private static Method cachedMethod;


    public static void invokeWithTwoArgs(Object instance, Object arg1, Object arg2) {
        try {
            Class cls = cachedClass;
            Method method = cachedMethod;
            
            if (method == null) {
                String className = StringResolver.resolve("53039");
                String methodName = StringResolver.resolve("53040");
                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Order matters: the first loaded type must match arg1's parameter and the second
                // arg2's, since the lookup and the argument array follow the same order.
                Class[] paramTypes = new Class[]{
                        ReflectionUtils.forName(StringResolver.resolve("53041")),
                        ReflectionUtils.forName(StringResolver.resolve("53042"))
                };

                try {
                    method = ReflectionUtils.getMethod(cls, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ex) {
                            cls = cls.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod = method;
            }

            Object[] args = new Object[]{arg1, arg2};
            try {
                // Any return value from the target is ignored.
                method.invoke(instance, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast to T does nothing at run time, so the original throwable is thrown as
        // is.
        throw (T) thrown;
    }
}
