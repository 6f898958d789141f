/*
 * Reads a boolean by calling a one-parameter method through reflection, with the target passed as
 * that parameter, not as the receiver. The class, method and parameter type come from
 * StringResolver keys on the first call, and the class and method are cached in static fields, so
 * later calls go straight to invoke. Every failure leaves unchecked through rethrowUnchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanAccessor5 {

    private static Class<?> targetClass;
    private static Method targetMethod;

    public static boolean getBooleanValue(Object target) {
        try {
            Class<?> cls = targetClass;
            Method methodReflect = targetMethod;
            if (methodReflect == null) {
                String className = StringResolver.resolve("59936");
                String methodName = StringResolver.resolve("59937");
                try {
                    cls = ReflectionUtils.forName(className);
                    targetClass = cls;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // A failure to load the parameter type is caught by the outer catch and rethrown
                // unchanged as a ClassNotFoundException.
                Class<?>[] paramTypes = { ReflectionUtils.forName(StringResolver.resolve("59938")) };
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
                            // Walks up one superclass per miss and stops at the first class that
                            // declares the method.
                            tempCls = tempCls.getSuperclass();
                        }
                    }
                }
                methodReflect.setAccessible(true);

                targetMethod = methodReflect;
            }
            Object[] methodArgs = new Object[] { target };
            try {
                // The Class object is passed as the receiver, which Method.invoke ignores for a
                // static method. A null result fails on unboxing with a NullPointerException,
                // which is rethrown like any other failure.
                return (Boolean) methodReflect.invoke(cls, methodArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
        } catch (Throwable ex) {
            rethrowUnchecked(ex);
            // Never reached, because rethrowUnchecked always throws; it only satisfies the
            // compiler.
            return false;
        }
    }

    /**
     * The unchecked cast to T lets checked exceptions escape without a throws clause, because
     * erasure removes the cast at run time.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable ex) throws T {
        throw (T)ex;
    }
}
