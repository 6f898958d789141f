/*
 * Invokes, by reflection, a no-argument String method on the given object, finding it with
 * findDeclaredMethod alone and caching it statically after the first successful lookup. Unlike the
 * getMethod-then-superclass search in the other classes here, there is no fallback: a missing
 * method propagates through rethrow$.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectedDeclaredStringGetter {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static String invokeDeclaredString(Object obj) {
        try {
            Class cls = cachedClass;
            Method m = cachedMethod;
            if (m == null) {
                String className = StringResolver.resolve("66576");
                String name = StringResolver.resolve("66577");
                try {
                    cachedClass = cls = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                m = ReflectionUtils.findDeclaredMethod(cls, name);
                // cachedMethod is set only after setAccessible, so a cached Method has always been
                // made accessible even if it is not public.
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
        throw (T) thrown;
    }
}
