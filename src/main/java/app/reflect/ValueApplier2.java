/*
 * Passes one value to a single-parameter instance method on the target through reflection. The
 * class, method and parameter type are resolved from StringResolver keys on the first call. The
 * method comes from getMethod or, failing that, from the first class up the superclass chain that
 * declares it. It is made accessible and cached with its class in static fields. Every failure is
 * rethrown unchecked through rethrowUnchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ValueApplier2 {

    private static Class<?> targetClass;
    private static Method targetMethod;

    public static void applyValue(Object target, Object value) {
        try {
            Class<?> cls = targetClass;
            Method methodReflect = targetMethod;
            if (methodReflect == null) {
                String className = StringResolver.resolve("59614");
                String methodName = StringResolver.resolve("59615");
                try {
                    cls = ReflectionUtils.forName(className);
                    // Set ahead of the method lookup; until that lookup succeeds, targetMethod
                    // stays null and each call repeats it.
                    targetClass = cls;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // If this type fails to load, its ClassNotFoundException is caught by the outer
                // catch and rethrown unchanged.
                Class<?>[] paramTypes = { ReflectionUtils.forName(StringResolver.resolve("59616")) };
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
                // Required so that a non-public method found by the declared-method search can be
                // invoked.
                methodReflect.setAccessible(true);

                targetMethod = methodReflect;
            }
            Object[] args = { value };
            try {
                methodReflect.invoke(target, args);
            } catch (InvocationTargetException ex) {
                // Throws the called method's own exception instead of the wrapper.
                throw ex.getCause();
            }
        } catch (Throwable ex) {
            rethrowUnchecked(ex);
        }
    }

    /**
     * With erasure, the cast to T is not checked, so checked exceptions propagate without a throws
     * clause.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable ex) throws T {
        throw (T)ex;
    }
}
