/*
 * Calls a no-argument method on the given object and returns its result as a plain Object; the
 * method is found by reflection on a class whose name StringResolver supplies. The first call
 * resolves the class and method, trying public lookup first and then a declared-method search up
 * the superclasses. It makes the method accessible and caches it in static fields, so later calls
 * go straight to invoke. Any failure, including the target's own exception, leaves through rethrow
 * unchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveNoArgBridgeG {
    private static Class cachedClass = null;
    private static Method cachedMethod = null;

    public static Object invokeNoArg(Object obj) throws IllegalAccessException {
        try {
            Class cls = cachedClass;
            Method method = cachedMethod;
            // Only the method is tested, so if lookup throws, nothing usable is cached and the
            // next call repeats the whole lookup.
            if (method==null) {
                String className = StringResolver.resolve("40356");
                String methodName = StringResolver.resolve("40357");
                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class<?>[] parameterTypes = new Class<?>[0];
                try {
                        method = ReflectionUtils.getMethod(cls, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Not public: search declared methods up the class hierarchy
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException nsme) {
                            cls = cls.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                cachedMethod = method;
            }
            // An empty argument array matches the zero-length parameter list used in the lookup.
            Object[] objArr = new Object[0];
            try {
                return (Object) method.invoke(obj, objArr);
            } catch (InvocationTargetException e2) {
                throw e2.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchecked, bypassing the declared throws clause
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails at runtime, and this method never returns
        // normally.
        throw (T) thrown;
    }
}
