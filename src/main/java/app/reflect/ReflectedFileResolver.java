/*
 * Invokes, by reflection, a method taking two resolved parameter types and a boolean and returning
 * a File, found with a single findDeclaredMethod call and cached statically. No superclass walk
 * follows; a failed lookup leaves through rethrow$ and is retried on the next call, since only
 * cachedMethod gates the lookup.
 */
package app.reflect;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectedFileResolver {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static File invokeFileResolve(Object obj, Object arg0, Object arg1, boolean arg2) {
        try {
            Class cls = cachedClass;
            Method m = cachedMethod;
            if (m == null) {
                String className = StringResolver.resolve("68161");
                String name = StringResolver.resolve("68162");
                try {
                    // The class is cached even if the method lookup below then fails.
                    cachedClass = cls = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] args = new Class[] {
                    ReflectionUtils.forName(StringResolver.resolve("68163")),
                    ReflectionUtils.forName(StringResolver.resolve("68164")),
                    boolean.class,
                };
                m = ReflectionUtils.findDeclaredMethod(cls, name, args);
                m.setAccessible(true);
                cachedMethod = m;
            }
            try {
                Object[] argv = new Object[] { arg0, arg1, arg2 };
                return (File)m.invoke(obj, argv);
            } catch (InvocationTargetException e) {
                // The target's own exception replaces the reflection wrapper before rethrow$
                // passes it on.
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
