/*
 * Reads a String by reflectively invoking a no-argument method on the given object, with class and
 * method names resolved through StringResolver. Resolution runs once: getMethod, then on
 * NoSuchMethodException a declared-method search up the superclass chain, then setAccessible and
 * caching in cachedMethod. Every exception leaves through rethrow$ unwrapped, so the method needs
 * no throws clause.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectedStringGetter {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static String invokeString(Object obj) {
        try {
            Class cls = cachedClass;
            Method m = cachedMethod;
            if (m == null) {
                String className = StringResolver.resolve("68196");
                String name = StringResolver.resolve("68197");
                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] args = new Class[] {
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
                // cachedMethod is written only after this call, so a cached Method has always been
                // made accessible first.
                m.setAccessible(true);
                cachedMethod = m;
            }
            try {
                Object[] argv = new Object[] { };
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
        // Never returns normally; the RuntimeException return type lets callers write throw
        // rethrow$(...) so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
