/*
 * Reflectively calls a two-argument method returning a String, with the class, the method name and
 * both parameter types given by StringResolver keys. The first call resolves them, searches
 * getMethod then declared methods up the superclass chain, makes the match accessible and caches
 * it; each later call passes arg0 and arg1 straight to invoke. Failures are rethrown unwrapped via
 * rethrow$.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectedStringCall {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static String invokeStringWithArgs(Object obj, Object arg0, Object arg1) {
        try {
            Class cls = cachedClass;
            Method m = cachedMethod;
            if (m == null) {
                String className = StringResolver.resolve("68231");
                String name = StringResolver.resolve("68232");
                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // Both parameter types are loaded before the method search, and a missing one
                // aborts the lookup without caching a Method.
                Class[] args = new Class[] {
                    ReflectionUtils.forName(StringResolver.resolve("68233")),
                    ReflectionUtils.forName(StringResolver.resolve("68234")),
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
                // Arguments are passed as given; invoke checks each against its parameter type and
                // throws IllegalArgumentException on a mismatch.
                Object[] argv = new Object[] { arg0, arg1 };
                return (String)m.invoke(obj, argv);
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
