/*
 * Calls a two-parameter method, with both parameter types resolved from StringResolver keys,
 * passing a and b as its arguments. The class and method are resolved on the first call, with
 * getMethod then declared methods up the superclass chain, and cached in static fields. Errors of
 * any kind are rethrown without being declared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TwoArgCaller {
    private static Class cachedClass = null;
    private static Method cachedMethod = null;

    public static void callWithObjects(Object a, Object b) {
        try {

            Class clazz = cachedClass;
            Method method = cachedMethod;

            if (method == null) {
                String className;

                className = StringResolver.resolve("58741");

                // The first time it's called
                String methodName;

                methodName = StringResolver.resolve("58742");

                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass=clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // Both parameter types are loaded on each lookup. A ClassNotFoundException here
                // skips the conversion above and is rethrown by the outer catch as itself.
                Class[] aps = new Class[]{ReflectionUtils.forName(StringResolver.resolve("58743")), ReflectionUtils.forName(StringResolver.resolve("58744"))};

                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, aps);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, aps);
                            break;
                        } catch (NoSuchMethodException e2) {
                            clazz = clazz.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod=method;
            }

            try {
                // The receiver passed is the Class object in clazz, not a or b; a and b fill the
                // two parameters. Method.invoke ignores the receiver when the target is static.
                // After a superclass walk on the first call, clazz may be an ancestor, while later
                // calls use cachedClass.
                method.invoke(clazz, a, b);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

        } catch (Throwable t) {
            // Checked and unchecked failures alike leave through rethrow unchanged, so callers see
            // exactly what the target or the lookup threw.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure turns the cast to T into a no-op, so the throwable is thrown as is and the
        // method never returns.
        throw (T) thrown;
    }
}
