/*
 * Calls, by reflection, a three-argument method returning a File, whose class, name and first two
 * parameter types come from StringResolver and whose third parameter is a primitive boolean. The
 * Method is found once, through getMethod and then a declared-method search up the superclass
 * chain, made accessible and cached; later calls only build the argument array and invoke.
 */
package app.reflect;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectedFileCall {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static File invokeFile(Object obj, Object arg0, Object arg1, boolean arg2) {
        try {
            Class cls = cachedClass;
            Method m = cachedMethod;
            if (m == null) {
                String className = StringResolver.resolve("68088");
                String name = StringResolver.resolve("68089");
                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // Order and types must match the target's signature exactly; boolean.class, not
                // Boolean.class, matches a primitive parameter.
                Class[] args = new Class[] {
                    ReflectionUtils.forName(StringResolver.resolve("68090")),
                    ReflectionUtils.forName(StringResolver.resolve("68091")),
                    boolean.class,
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
                        // For a method declared two levels up, the loop tries the loaded class,
                        // its parent, then the grandparent and stops there; cachedClass keeps the
                        // loaded class, not the declaring one.
                        cls = cls.getSuperclass();
                    }
                }
                m.setAccessible(true);
                cachedMethod = m;
            }
            try {
                // arg2 is autoboxed here and unboxed by invoke, so a call with (a, b, true) passes
                // {a, b, Boolean.TRUE}.
                Object[] argv = new Object[] { arg0, arg1, arg2 };
                return (File)m.invoke(obj, argv);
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
