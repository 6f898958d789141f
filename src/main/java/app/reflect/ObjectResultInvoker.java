/*
 * Calls a one-argument method on a target supplied by the caller and returns its result as a plain
 * Object. The owning class, method name and parameter type are named by StringResolver keys and
 * loaded through reflection on the first call. The accessible Method is then cached in a static
 * field. Exceptions from the lookup or from the method reach the caller unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectResultInvoker {
    private static Class targetClass;
    private static Method cachedMethod;

    public static Object invokeObjectResult(Object target, Object argument) {
        try {
            Class cls = targetClass;
            Method method = cachedMethod;
            if (method == null) {
                String key = StringResolver.resolve("40237");
                String key1 = StringResolver.resolve("40238");
                try {
                    cls = ReflectionUtils.forName(key);
                    targetClass = cls;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // A missing parameter type class is not wrapped as NoClassDefFoundError; it
                // reaches the caller as is.
                Class[] clsArr = {ReflectionUtils.forName(StringResolver.resolve("40239"))};
                try {
                    method = ReflectionUtils.getMethod(cls, key1, clsArr);
                } catch (NoSuchMethodException ex) {
                    // walk up the class hierarchy until a declared method matches
                    do {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, key1, clsArr);
                            break;
                        } catch (NoSuchMethodException exNext) {
                            cls = cls.getSuperclass();
                        }
                    } while (true);
                }
                method.setAccessible(true);
                cachedMethod = method;
            }
            Object[] argsArr = {argument};
            try {
                // No cast is applied, so any result, null included, is returned unchanged; a
                // primitive return value comes back boxed.
                return (method.invoke(target, argsArr));
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
