/*
 * Calls a method, looked up by reflection on the first call, that takes two ints and an object and
 * returns an int. The owner class, method name and third parameter type are read through
 * StringResolver keys. The Method is made accessible and kept in static fields, so later calls
 * skip the lookup. Exceptions thrown inside the target reach the caller unwrapped and without
 * being declared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntIntObjectInvoker {
    private static Class<?> cachedClass;
    private static Method cachedMethod;

    public static int invokeIntIntObject(int a, int b, Object c) {
        try {
            Class<?> cls = cachedClass;
            Method method = cachedMethod;
            // A null cached method means no lookup has finished yet. The cache is written only
            // after setAccessible succeeds, so a failed lookup is tried again on the next call.
            if (method == null) {
                String className = StringResolver.resolve("50767");
                String methodName = StringResolver.resolve("50768");
                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    String msg = e.getMessage();
                    throw new NoClassDefFoundError(msg);
                }
                // A missing third parameter type is not turned into NoClassDefFoundError here; its
                // ClassNotFoundException reaches the caller unchanged.
                Class[] paramTypes = new Class[] { int.class, int.class, ReflectionUtils.forName(StringResolver.resolve("50769")) };
                try {
                    method = ReflectionUtils.getMethod(cls, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // not public: search declared methods up the class hierarchy
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ignored) {
                            // Example: if the method is private in parent P of loaded class C, the
                            // lookup fails on C, moves cls to P and succeeds there.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                cachedMethod = method;
            }
            try {
                Object[] args = new Object[] { a, b, c };
                // The Class object is passed as the receiver, which Method.invoke ignores only for
                // a static method. On the first call cls may be the superclass the scan stopped
                // at; on later calls it is the cached, originally loaded class.
                Object res = method.invoke(cls, args);
                // The Integer is unboxed, so a null return throws NullPointerException.
                return (Integer) res;
            } catch (InvocationTargetException e) {
                // Unwrapping the cause lets the caller see the target's own exception rather than
                // the reflection wrapper.
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type exists only so callers can write throw sneakyThrow(t)
        // and satisfy the compiler's reachability check.
        throw (T) thrown;
    }
}
