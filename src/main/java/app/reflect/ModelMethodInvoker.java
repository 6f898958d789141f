/*
 * Calls a one-parameter method on target, passing arg, and returns the result as zzkc; the class,
 * method and parameter-type names come from StringResolver. On the first call it tries a public
 * lookup and falls back to searching declared methods up the class chain. It then makes the method
 * accessible and caches it statically. Failures from any step pass out unchanged through
 * sneakyThrow.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_common.zzkc;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ModelMethodInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static zzkc invokeModelMethod(Object target, Object arg) {
        try {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                try {
                    clazz = ReflectionUtils.forName(StringResolver.resolve("67311"));
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // The parameter type array is built before the lookup, so a failure to load that
                // type ends the call before any method search.
                Class[] types = new Class[]{ReflectionUtils.forName(StringResolver.resolve("67313"))};
                try {
                    // Public lookup first; only a NoSuchMethodException sends the search into the
                    // superclass walk.
                    method = ReflectionUtils.getMethod(clazz, StringResolver.resolve("67312"), types);
                } catch (NoSuchMethodException e) {
                    // Walk up the hierarchy until a declared method matches.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, StringResolver.resolve("67312"), types);
                            break;
                        } catch (NoSuchMethodException e1) {
                            // Climbs one class per miss; the loop leaves only when
                            // findDeclaredMethod returns.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                // Accessibility is set before caching, so later calls can invoke a non-public
                // method directly.
                method.setAccessible(true);
                cachedMethod = method;
            }
            // arg is the sole argument and target the receiver; invoke ignores target if the
            // method is static.
            Object[] args = {arg};
            try {
                // The method's return value must be null, zzkc or a subtype of zzkc.
                return (zzkc) method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            // Checked exceptions escape without a throws clause because T is inferred as
            // RuntimeException.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
