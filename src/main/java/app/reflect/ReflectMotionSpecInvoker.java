/*
 * Invokes a method found by reflection with obj as its single argument and returns the MotionSpec
 * it produces, passing the Class object as receiver. The first call loads the class, method name
 * and parameter type from StringResolver keys and falls back to a declared-method search up the
 * superclass chain. It then makes the Method accessible and caches it. The method declares throws
 * Throwable, so failures, including the target's own unwrapped exception, propagate without
 * conversion.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectMotionSpecInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static com.google.android.material.animation.MotionSpec invokeMotionSpecNoArgs(Object obj) throws Throwable {
        Class cls = cachedClass;
        Method method = cachedMethod;

        if (method == null) {
            try {
                cls = ReflectionUtils.forName(StringResolver.resolve("58805"));
                cachedClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            String methodName = StringResolver.resolve("58806");
            Class[] paramTypes = {
                    ReflectionUtils.forName(StringResolver.resolve("58807"))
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
            // Written only after every lookup step succeeds. Any earlier failure leaves the cache
            // empty, so the next call starts over.
            cachedMethod = method;
        }

        // static method: the class object is passed as receiver
        Object target = cls;
        Object[] args = {obj};

        Object result;
        try {
            result = cachedMethod.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable throwable = e.getCause();
            throw throwable;
        }

        return (com.google.android.material.animation.MotionSpec) result;
    }
}
