/*
 * Maps one float to an int by reflectively invoking a single-float-parameter method whose class
 * and name come from StringResolver. The first call loads the class, resolves the method, makes it
 * accessible and caches both in static fields. Each call then invokes the cached Method with the
 * class object as receiver and unboxes the Integer it returns. Checked exceptions, including a
 * target method's own, are rethrown undeclared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatToIntBridge {

    private static Class<?> cachedClass;
    private static Method cachedMethod;

    public static int getIntFromFloat(float x) {
        try {
            // On later calls the receiver is the class stored in cachedClass, which is not updated
            // by the superclass climb below.
            Class cls = cachedClass;
            Method method = cachedMethod;

            // ── Class name ──────────────────────────────────────────────
            if (method == null) {
                String className = StringResolver.resolve("63984");

                try {
                    cls = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                cachedClass = cls;

                // ── Method name + params ─────────────────────────────────
                String methodName = StringResolver.resolve("63985");
                Class<?>[] params = { float.class };

                try {
                    method = ReflectionUtils.getMethod(cls, methodName, params);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods up the class hierarchy
                    for (;;) {
                        try {
                            // Starts at cls and moves up one superclass on each
                            // NoSuchMethodException. Because cls is reassigned, the first call's
                            // invoke gets the class the climb ended on.
                            method = ReflectionUtils.findDeclaredMethod(cls, methodName, params);
                            break;
                        } catch (NoSuchMethodException e2) {
                            cls = cls.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                cachedMethod = method;
            }

            // ── Invoke ──────────────────────────────────────────────────
            Object[] invokeArgs = { x };
            Object result;

            try {
                // The receiver is a Class object; for a static method Method.invoke ignores it.
                result = method.invoke(cls, invokeArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // The Integer is unboxed to int. A null result raises NullPointerException inside the
            // try, so it goes through rethrow.
            return (Integer) result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Inferring T as RuntimeException at the call site lets any Throwable, checked or not,
        // pass through a method that declares none.
        throw (T) thrown;
    }
}
