/*
 * Calls a method that takes one boolean on a target object supplied by the caller. The declaring
 * class and method name come from StringResolver keys. The class and Method are resolved on the
 * first call and kept in static fields, so later calls only box the flag and invoke. Exceptions
 * thrown by the target method are unwrapped and rethrown to the caller unchanged.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanSetterInvoker {
    private static Class targetClass;
    private static Method cachedMethod;

    public static void setFlag(Object target, boolean enabled) {
        try {
            Class cls = targetClass;
            Method method = cachedMethod;
            if (method == null) {
                String key = StringResolver.resolve("40147");
                String key1 = StringResolver.resolve("40148");
                try {
                    cls = ReflectionUtils.forName(key);
                    targetClass = cls;
                } catch (ClassNotFoundException ex) {
                    // Turns the checked lookup failure into an Error with the same message; the
                    // outer catch then rethrows it as is.
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                Class[] clsArr = {boolean.class};
                try {
                    method = ReflectionUtils.getMethod(cls, key1, clsArr);
                } catch (NoSuchMethodException ex) {
                    // walk up the class hierarchy until a declared method matches
                    do {
                        try {
                            // Only a successful lookup leaves this loop; each miss moves cls one
                            // level up the superclass chain.
                            method = ReflectionUtils.findDeclaredMethod(cls, key1, clsArr);
                            break;
                        } catch (NoSuchMethodException exNext) {
                            cls = cls.getSuperclass();
                        }
                    } while (true);
                }
                method.setAccessible(true);
                // Stored only after setAccessible succeeds, so a half-prepared method is never
                // cached.
                cachedMethod = method;
            }
            Object[] argsArr = {enabled};
            try {
                method.invoke(target, argsArr);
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
