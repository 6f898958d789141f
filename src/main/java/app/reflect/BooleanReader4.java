/*
 * Calls a no-argument method on the receiver through reflection and returns its boolean result,
 * without declaring any checked exception. Names come from StringResolver keys. The first call
 * resolves the class and method and caches the Method. Any failure, checked or not, leaves through
 * rethrow unchanged.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanReader4 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static boolean readBoolean(Object receiver) {
        try {
            Class clazz = cachedClass;
            Method cachedMethod2 = cachedMethod;
            if (cachedMethod2 == null) {
                String className = StringResolver.resolve("59381");
                String methodName = StringResolver.resolve("59382");
                Class cachedClass2;
                try {
                    cachedClass2 = ReflectionUtils.forName(className);
                    cachedClass = cachedClass2;
                } catch (ClassNotFoundException throwable) {
                    throw new NoClassDefFoundError(throwable.getMessage());
                }

                Class[] parameterTypes = new Class[0];
                try {
                    cachedMethod2 = ReflectionUtils.getMethod(cachedClass2, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        try {
                            cachedMethod2 = ReflectionUtils.findDeclaredMethod(cachedClass2, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException e2) {
                            cachedClass2 = cachedClass2.getSuperclass();
                        }
                    }
                }

                // Marking the Method accessible before caching it lets a non-public method found
                // by the declared search be invoked on later calls too.
                cachedMethod2.setAccessible(true);
                cachedMethod = cachedMethod2;
            }

            Object result;
            try {
                result = cachedMethod2.invoke(receiver);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // A null result fails the unboxing with a NullPointerException, and a non-Boolean one
            // fails the cast.
            return ((Boolean) result).booleanValue();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, and the erased cast lets any Throwable
     * pass through unchecked. The RuntimeException return type only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
