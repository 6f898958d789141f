/*
 * Calls a void method taking one int on root, passing count. The class and method name are
 * resolved from string keys on first use, and the found Method is cached in static fields. The
 * cache is written only after a successful lookup, so a failed one is retried next call.
 * Exceptions from the target are unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectVoidIntCallC {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static void invokeVoidWithIntC(Object root, int count) throws Throwable {
        Class cls = cachedClass;
        Method met = cachedMethod;
        if (met == null) {
            String fqn = StringResolver.resolve("62704");
            String name = StringResolver.resolve("62705");
            try {
                cls = ReflectionUtils.forName(fqn);
                cachedClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // Matches a primitive int parameter exactly. Integer.class would not find it.
            Class[] params = new Class[]{int.class};
            try {
                // Falls back from getMethod to declared-method searches up the superclass chain,
                // one class per NoSuchMethodException.
                met = ReflectionUtils.getMethod(cls, name, params);
            } catch (NoSuchMethodException e) {
                // walk up the hierarchy until the declared method is found
                while (true) {
                    try {
                        met = ReflectionUtils.findDeclaredMethod(cls, name, params);
                        break;
                    } catch (NoSuchMethodException ignored) {
                        cls = cls.getSuperclass();
                    }
                }
            }
            met.setAccessible(true);
            cachedMethod = met;
        }
        // count is boxed into the argument array and unboxed again by invoke.
        Object[] args = new Object[]{count};
        try {
            met.invoke(root, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
