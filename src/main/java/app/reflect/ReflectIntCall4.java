/*
 * Calls a no-argument instance method on thiz and returns its int result. The declaring class name
 * and method name both come from string keys. The first successful lookup is cached in
 * cachedMethod, so later calls go straight to invoke. Any Throwable, checked or not, leaves
 * through sneakyThrow, so the method declares no exceptions.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectIntCall4 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static int invokeIntResult(Object thiz) {
        try {
            Class cls = cachedClass;
            Method met = cachedMethod;
            if (met == null) {
                String fqn = StringResolver.resolve("62320");
                String name = StringResolver.resolve("62321");
                try {
                    cls = ReflectionUtils.forName(fqn);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] params = new Class[]{};
                try {
                    // getMethod is tried first. Only when it fails does the loop search each
                    // class's declared methods, stepping to the superclass after each miss.
                    // cachedClass therefore keeps the resolved class, while cls may end on an
                    // ancestor.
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
                // This is set only after a successful lookup, so a failed lookup is retried on the
                // next call.
                cachedMethod = met;
            }
            Object[] args = new Object[]{};
            Object result;
            try {
                result = met.invoke(thiz, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // invoke returns a boxed Integer, which is unboxed here. A null result would raise
            // NullPointerException, and the outer catch rethrows it.
            int intVal = (Integer) result;
            return intVal;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
