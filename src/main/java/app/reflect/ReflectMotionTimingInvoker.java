/*
 * Calls a method located by reflection with obj as its only argument and returns the MotionTiming
 * it yields, using the Class object as receiver. The class, method name and parameter type are
 * resolved once from StringResolver keys. If ReflectionUtils.getMethod misses, declared methods
 * are searched from the loaded class upward, and the accessible result is cached. Declaring throws
 * Throwable lets every failure, including the unwrapped target exception, reach the caller
 * unchanged.
 */
package app.reflect;

import com.google.android.material.animation.MotionTiming;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectMotionTimingInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static MotionTiming invokeMotionTimingNoArgs(Object obj) throws Throwable {
        Class cls = cachedClass;
        Method method = cachedMethod;

        if (method == null) {
            try {
                // A missing class becomes NoClassDefFoundError carrying the same message.
                cls = ReflectionUtils.forName(StringResolver.resolve("58691"));
                cachedClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            String methodName = StringResolver.resolve("58692");
            Class[] paramTypes = {
                    ReflectionUtils.forName(StringResolver.resolve("58693"))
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
        Object[] args = {obj};

        Object result;
        try {
            result = cachedMethod.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable throwable = e.getCause();
            throw throwable;
        }

        // A null result passes this cast. Any other value that is not a MotionTiming raises
        // ClassCastException.
        return (MotionTiming) result;
    }
}
