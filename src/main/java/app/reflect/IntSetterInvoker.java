/*
 * Calls a method that takes one int on an object supplied by the caller. The owning class and
 * method name come from StringResolver keys. The first call resolves the class, finds the method
 * on it or on a superclass, makes it accessible and caches it; later calls only box the value and
 * invoke. Failures, including exceptions from the method itself, reach the caller unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntSetterInvoker {
    private static Class targetClass;
    private static Method cachedMethod;

    public static void setIntValue(Object target, int value) {
        try {
            Class cls = targetClass;
            Method method = cachedMethod;
            if (method == null) {
                String key = StringResolver.resolve("40334");
                String key1 = StringResolver.resolve("40335");
                try {
                    cls = ReflectionUtils.forName(key);
                    // Saved before the method lookup, so it stays set even if that lookup fails.
                    targetClass = cls;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                Class[] clsArr = {int.class};
                try {
                    method = ReflectionUtils.getMethod(cls, key1, clsArr);
                } catch (NoSuchMethodException ex) {
                    // walk up the class hierarchy until a declared method matches
                    do {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, key1, clsArr);
                            // Only a successful lookup leaves this loop; other exceptions from it
                            // go on to the outer catch.
                            break;
                        } catch (NoSuchMethodException exNext) {
                            cls = cls.getSuperclass();
                        }
                    } while (true);
                }
                method.setAccessible(true);
                cachedMethod = method;
            }
            Object[] argsArr = {value};
            try {
                method.invoke(target, argsArr);
            } catch (InvocationTargetException ex) {
                // Rethrows the target method's own exception instead of the reflection wrapper.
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
