/*
 * Calls a no-argument instance method on the given object and discards any result; the method is
 * found by reflection on a class named through StringResolver. The first call resolves the class
 * and method, makes the method accessible and caches both in static fields, so later calls go
 * straight to the invoke. Exceptions from the target are unwrapped and rethrown unchanged.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveVoidInvoker8 {

    private static Class<?> cachedClass = null;
    /**
     * Null until a lookup succeeds, and that null alone decides whether the lookup runs.
     */
    private static Method cachedMethod = null;

    public static void invokeVoid(Object targetInstance) {
        try {
            Class<?> clazz = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("54058");
                String methodName = StringResolver.resolve("54059");
                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    // Keeps the original message while making the failure unchecked.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class<?>[] paramTypes = new Class<?>[0];
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // walk up superclass chain
                    Class<?> c = clazz;
                    // A separate variable walks the hierarchy, so clazz and cachedClass keep the
                    // class first resolved; each failure moves c one superclass up.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(c, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException inner) {
                            c = c.getSuperclass();
                        }
                    }
                }
                // Needed for a non-public method, and done before caching so the cached method is
                // ready to call.
                method.setAccessible(true);
                cachedMethod = method;
            }

            final Object[] finalConvertedArgs = new Object[0];

            try {
                // targetInstance must be an instance of the declaring class or Method.invoke
                // throws IllegalArgumentException; a null target throws NullPointerException for
                // an instance method.
                method.invoke(targetInstance, finalConvertedArgs);
            } catch (InvocationTargetException e) {
                // Rethrows the method's own exception instead of the wrapper.
                throw e.getCause();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the throwable propagates as it is.
        throw (T) thrown;
    }
}
