/*
 * Gets a Bundle from the target by calling a no-argument instance method through reflection. On
 * the first call, the class and method names are resolved from StringResolver keys. The method is
 * found with getMethod, or failing that among declared methods up the superclass chain, made
 * accessible and cached with its class in static fields. Errors, including those thrown by the
 * called method, are rethrown unchecked.
 */
package app.reflect;

import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BundleAccessor {

    private static Class<?> targetClass;
    private static Method targetMethod;

    public static Bundle getBundle(Object target) {
        try {
            Class<?> cls = targetClass;
            Method methodReflect = targetMethod;
            if (methodReflect == null) {
                String className = StringResolver.resolve("59896");
                String methodName = StringResolver.resolve("59897");
                try {
                    cls = ReflectionUtils.forName(className);
                    // Cached before the method lookup, so if that lookup fails, the next call
                    // redoes the whole lookup because targetMethod is still null.
                    targetClass = cls;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                Class<?>[] paramTypes = {  };
                Class<?> tempCls = cls;
                try {
                    methodReflect = ReflectionUtils.getMethod(tempCls, methodName, paramTypes);
                } catch (NoSuchMethodException ex) {
                    // Fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        try {
                            methodReflect = ReflectionUtils.findDeclaredMethod(tempCls, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ex1) {
                            tempCls = tempCls.getSuperclass();
                        }
                    }
                }
                // Needed so that a non-public method found by the declared-method search can be
                // called.
                methodReflect.setAccessible(true);

                targetMethod = methodReflect;
            }
            Object[] args = {  };
            try {
                // A null return passes through as null, and a non-Bundle result fails the cast
                // with ClassCastException, which is then rethrown.
                return (Bundle) methodReflect.invoke(target, args);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
        } catch (Throwable ex) {
            rethrowUnchecked(ex);
            // Never reached, because rethrowUnchecked always throws.
            return null;
        }
    }

    /**
     * Erasure makes the cast to T a no-op, so the original Throwable propagates even when it is
     * checked.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable ex) throws T {
        throw (T)ex;
    }
}
