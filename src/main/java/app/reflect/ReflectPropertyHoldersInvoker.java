/*
 * Calls a one-argument instance method on obj, located by reflection, and returns the
 * PropertyValuesHolder array it produces. The first call loads the class, method name and
 * parameter type from StringResolver keys. It tries ReflectionUtils.getMethod, falls back to a
 * declared-method search up the superclass chain, and then caches the accessible Method, so later
 * calls only invoke. Target exceptions are unwrapped, and every throwable is rethrown unchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectPropertyHoldersInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static android.animation.PropertyValuesHolder[] invokePropertyValuesHolders(Object obj, Object obj2) {
        try {
            Class cls = cachedClass;
            // A non-null value means a previous call finished the lookup. cachedMethod is assigned
            // only after setAccessible, so a partial failure leaves it null and the lookup runs
            // again.
            Method method = cachedMethod;

            if (method == null) {
                try {
                    cls = ReflectionUtils.forName(StringResolver.resolve("57049"));
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                String methodName = StringResolver.resolve("57050");
                Class[] paramTypes = {
                        ReflectionUtils.forName(StringResolver.resolve("57051"))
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
            Object[] args = {obj2};

            Object result;
            try {
                result = cachedMethod.invoke(target, args);
            } catch (InvocationTargetException e) {
                Throwable throwable = e.getCause();
                throw throwable;
            }

            // A null return passes the cast. Any value that is not a PropertyValuesHolder array
            // throws ClassCastException, which sneakyThrow rethrows.
            return (android.animation.PropertyValuesHolder[]) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
