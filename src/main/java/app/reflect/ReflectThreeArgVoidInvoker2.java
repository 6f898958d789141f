/*
 * Invokes an instance method on obj with obj2 and obj3 as its two arguments, resolved by
 * reflection, and discards any return value. On the first call, StringResolver keys supply the
 * class, method name and two parameter types. ReflectionUtils.getMethod is tried first, then
 * declared methods from the loaded class upward, and the accessible Method is cached. The target's
 * exceptions are unwrapped and propagate through throws Throwable.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectThreeArgVoidInvoker2 {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static void invokeVoidWithThreeArgs(Object obj, Object obj2, Object obj3) throws Throwable {
        Class cls = cachedClass;
        Method method = cachedMethod;

        if (method == null) {
            try {
                // A missing class is reported as NoClassDefFoundError with the original message.
                cls = ReflectionUtils.forName(StringResolver.resolve("58735"));
                cachedClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            String methodName = StringResolver.resolve("58736");
            Class[] paramTypes = {
                    ReflectionUtils.forName(StringResolver.resolve("58737")),
                    ReflectionUtils.forName(StringResolver.resolve("58738"))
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
        // obj is the receiver, so only obj2 and obj3 are matched against the two parameter types.
        Object[] args = {obj2, obj3};

        try {
            cachedMethod.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable throwable = e.getCause();
            throw throwable;
        }
    }
}
