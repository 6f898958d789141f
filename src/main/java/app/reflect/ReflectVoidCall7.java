/*
 * Calls a no-argument void method on thiz, with the declaring class and method name resolved from
 * string keys. The Method is found and cached on first use and reused afterwards. All Throwables,
 * including the unwrapped exception from the target, leave through sneakyThrow, so invokeVoid
 * declares no checked exceptions.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectVoidCall7 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static void invokeVoid(Object thiz) {
        try {
            Class cls = cachedClass;
            Method met = cachedMethod;
            if (met == null) {
                String fqn = StringResolver.resolve("62281");
                String name = StringResolver.resolve("62282");
                try {
                    cls = ReflectionUtils.forName(fqn);
                    // cachedClass is written as soon as the class resolves, even if the method
                    // lookup below then fails.
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] params = new Class[]{};
                try {
                    // getMethod runs first. On failure, declared methods are searched class by
                    // class, stepping to the superclass after each NoSuchMethodException.
                    met = ReflectionUtils.getMethod(cls, name, params);
                } catch (NoSuchMethodException e) {
                    // walk up the hierarchy until the declared method is found
                    while (true) {
                        try {
                            met = ReflectionUtils.findDeclaredMethod(cls, name, params);
                            break;
                        } catch (NoSuchMethodException ignored) {
                            cls = cls.getSuperclass();
                        }
                    }
                }
                met.setAccessible(true);
                cachedMethod = met;
            }
            Object[] args = new Object[]{};
            try {
                met.invoke(thiz, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            // The outer catch also sees the NoClassDefFoundError and the lookup exceptions, not
            // only the target's.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
