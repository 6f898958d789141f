/*
 * Reflectively calls a two-argument method for its effect on the given object, its class, name and
 * parameter types resolved through StringResolver on the first call. The Method is found via
 * getMethod or, failing that, a declared-method search up the superclass chain, made accessible
 * and cached; later calls only build the argument array and invoke. Exceptions are rethrown
 * unwrapped through rethrow$.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectedVoidArgsCall {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static void invokeVoidWithArgs(Object obj, Object arg0, Object arg1) {
        try {
            Class cls = cachedClass;
            Method m = cachedMethod;
            if (m == null) {
                String className = StringResolver.resolve("68267");
                String name = StringResolver.resolve("68268");
                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // Parameter types are resolved before the method search and are not cached, so
                // each retry after a failed lookup resolves them again.
                Class[] args = new Class[] {
                    ReflectionUtils.forName(StringResolver.resolve("68269")),
                    ReflectionUtils.forName(StringResolver.resolve("68270")),
                };
                try {
                    m = ReflectionUtils.getMethod(cls, name, args);
                } catch (NoSuchMethodException ignore) {
                    // Walk up the hierarchy until the declared method is found
                    while (true) {
                        try {
                            m = ReflectionUtils.findDeclaredMethod(cls, name, args);
                            break;
                        } catch (NoSuchMethodException ignored) {
                        }
                        cls = cls.getSuperclass();
                    }
                }
                m.setAccessible(true);
                cachedMethod = m;
            }
            try {
                Object[] argv = new Object[] { arg0, arg1 };
                // The value invoke returns is dropped; for a void target it is null.
                m.invoke(obj, argv);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
