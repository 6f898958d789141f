/*
 * Calls, by reflection, a two-parameter method on a resolved class, passing obj and arg0 as its
 * two arguments rather than using obj as the receiver. Class, method name and parameter types come
 * from StringResolver; the Method is found once via getMethod or a declared-method search up the
 * superclass chain, made accessible and cached. Exceptions leave through rethrow$ unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectedVoidCall {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static void invokeVoid(Object obj, Object arg0) {
        try {
            // cls is read from cachedClass on cached calls too, because the invoke below uses it
            // as the receiver.
            Class cls = cachedClass;
            Method m = cachedMethod;
            if (m == null) {
                String className = StringResolver.resolve("68046");
                String name = StringResolver.resolve("68047");
                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] args = new Class[] {
                    ReflectionUtils.forName(StringResolver.resolve("68048")),
                    ReflectionUtils.forName(StringResolver.resolve("68049")),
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
                // Static target: both values are passed as arguments
                Object[] argv = new Object[] { obj, arg0 };
                // invoke ignores the receiver of a static method, so the Class object here does
                // not change the call; invokeVoid(x, y) runs the target with (x, y).
                m.invoke(cls, argv);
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
