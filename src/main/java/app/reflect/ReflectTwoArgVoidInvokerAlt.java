/*
 * Runs a two-argument instance method on obj, located by reflection, passing obj2 and obj3 and
 * ignoring any result. StringResolver keys give the class, method name and both parameter types on
 * the first call. The method is sought with ReflectionUtils.getMethod and then by declared-method
 * search up the superclass chain, made accessible, and cached for later calls. Target exceptions
 * are unwrapped, and all throwables are rethrown unchecked via sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectTwoArgVoidInvokerAlt {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static void invokeVoidWithTwoArgsAlt(Object obj, Object obj2, Object obj3) {
        try {
            Class cls = cachedClass;
            // A non-null value means the lookup finished earlier. It is assigned only after
            // setAccessible, so a failed first call leaves it null and the next one retries.
            Method method = cachedMethod;

            if (method == null) {
                try {
                    cls = ReflectionUtils.forName(StringResolver.resolve("58641"));
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                String methodName = StringResolver.resolve("58642");
                Class[] paramTypes = {
                        ReflectionUtils.forName(StringResolver.resolve("58643")),
                        ReflectionUtils.forName(StringResolver.resolve("58644"))
                };

                method = null;
                try {
                    method = ReflectionUtils.getMethod(cls, methodName, paramTypes);
                } catch (NoSuchMethodException e1) {
                    // walk up the hierarchy until a declared method matches
                    while (method == null) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, methodName, paramTypes);
                        } catch (NoSuchMethodException e) {
                            method = null;
                            cls = cls.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod = method;
            }

            Object target = obj;
            Object[] args = {obj2, obj3};

            try {
                cachedMethod.invoke(target, args);
            } catch (InvocationTargetException e) {
                Throwable throwable = e.getCause();
                // Callers see the target's own exception instead of InvocationTargetException.
                throw throwable;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast throws the original object unchanged. With T inferred as
        // RuntimeException at the call site, checked throwables escape without a throws clause.
        throw (T) thrown;
    }
}
