/*
 * Calls, by reflection, a one-argument method that returns a boolean, resolving the class, method
 * name and parameter type through StringResolver on first use and caching the Method in a static
 * field. Every failure, checked or not, is rethrown unwrapped through rethrow$, so callers see the
 * original exception without a throws clause.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectedBooleanCall {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static boolean invokeBoolean(Object obj, Object arg0) {
        try {
            Class cls = cachedClass;
            Method m = cachedMethod;
            if (m == null) {
                String className = StringResolver.resolve("68131");
                String name = StringResolver.resolve("68132");
                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // The parameter type is loaded outside the inner try, so a ClassNotFoundException
                // here is not turned into NoClassDefFoundError; it reaches the outer catch and is
                // rethrown as is.
                Class[] args = new Class[] {
                    ReflectionUtils.forName(StringResolver.resolve("68133")),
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
                Object[] argv = new Object[] { arg0 };
                // invoke boxes a primitive boolean result into a Boolean, which this cast unboxes.
                return (boolean)m.invoke(obj, argv);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Erasure turns the cast to T into a cast to Throwable, so checked exceptions pass without
        // a throws clause; it never returns, and the caller's throw only satisfies the compiler.
        throw (T) thrown;
    }
}
