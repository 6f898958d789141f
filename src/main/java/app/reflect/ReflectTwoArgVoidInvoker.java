/*
 * Invokes an instance method on obj with obj2 and obj3 as arguments, found by reflection, and
 * drops its return value. The class, method name and two parameter types come from StringResolver
 * keys on the first call. Lookup tries ReflectionUtils.getMethod, then findDeclaredMethod on each
 * superclass in turn, and the accessible Method is cached in static fields. Target exceptions are
 * unwrapped, and every throwable leaves unchecked through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectTwoArgVoidInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static void invokeVoidWithTwoArgs(Object obj, Object obj2, Object obj3) {
        try {
            Class cls = cachedClass;
            Method method = cachedMethod;

            if (method == null) {
                try {
                    cls = ReflectionUtils.forName(StringResolver.resolve("58562"));
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                String methodName = StringResolver.resolve("58563");
                Class[] paramTypes = {
                        ReflectionUtils.forName(StringResolver.resolve("58564")),
                        ReflectionUtils.forName(StringResolver.resolve("58565"))
                };

                method = null;
                try {
                    method = ReflectionUtils.getMethod(cls, methodName, paramTypes);
                } catch (NoSuchMethodException e1) {
                    // walk up the hierarchy until a declared method matches
                    while (method == null) {
                        // Each miss moves cls one class up. The loop ends only when a non-null
                        // method is assigned.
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
            // obj is the receiver, so the two parameter types apply to obj2 and obj3 only.
            Object[] args = {obj2, obj3};

            try {
                cachedMethod.invoke(target, args);
            } catch (InvocationTargetException e) {
                Throwable throwable = e.getCause();
                throw throwable;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked throwables need no throws
        // clause. The erased cast leaves the object unchanged.
        throw (T) thrown;
    }
}
