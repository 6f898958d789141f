/*
 * Calls a method found by reflection with obj and obj2 as arguments and no return value, passing
 * the Class object as receiver. The class, method name and both parameter types are resolved once
 * from StringResolver keys, with a declared-method search up the superclass chain when
 * ReflectionUtils.getMethod misses. The accessible Method is then cached. Failures, including the
 * unwrapped target exception, propagate through the throws Throwable clause.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectStaticTwoArgVoidInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static void invokeStaticVoidWithTwoArgs(Object obj, Object obj2) throws Throwable {
        Class cls = cachedClass;
        Method method = cachedMethod;

        if (method == null) {
            try {
                cls = ReflectionUtils.forName(StringResolver.resolve("58874"));
                cachedClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            String methodName = StringResolver.resolve("58875");
            Class[] paramTypes = {
                    ReflectionUtils.forName(StringResolver.resolve("58876")),
                    ReflectionUtils.forName(StringResolver.resolve("58877"))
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

        // static method: the class object is passed as receiver
        Object target = cls;
        // On cached calls, cls is cachedClass, the class first loaded, even when the first lookup
        // found the method on a superclass.
        Object[] args = {obj, obj2};

        try {
            cachedMethod.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable throwable = e.getCause();
            // Callers get the target's own exception, not the InvocationTargetException wrapper.
            throw throwable;
        }
    }
}
