/*
 * Reads an int by calling a one-parameter method through reflection, with the target passed as the
 * argument. The class, method and parameter type are resolved from StringResolver keys on the
 * first call. The class and method are then cached in static fields. A failed lookup leaves the
 * method field null, so the lookup is retried on the next call. Every failure leaves unchecked
 * through rethrowUnchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntAccessor2 {

    private static Class<?> targetClass;
    private static Method targetMethod;

    public static int getIntValue(Object target) {
        try {
            Class<?> cls = targetClass;
            Method methodReflect = targetMethod;
            if (methodReflect == null) {
                String className = StringResolver.resolve("59975");
                String methodName = StringResolver.resolve("59976");
                try {
                    cls = ReflectionUtils.forName(className);
                    targetClass = cls;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // If this parameter type fails to load, its ClassNotFoundException goes to the
                // outer catch and is rethrown unchanged.
                Class<?>[] paramTypes = { ReflectionUtils.forName(StringResolver.resolve("59977")) };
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
                            // The search climbs one superclass per miss and ends at the first
                            // class that declares the method.
                            tempCls = tempCls.getSuperclass();
                        }
                    }
                }
                methodReflect.setAccessible(true);

                targetMethod = methodReflect;
            }
            Object[] methodArgs = new Object[] { target };
            try {
                // The receiver is the Class object, which Method.invoke ignores for a static
                // method. A null result throws NullPointerException on unboxing, and that
                // exception is rethrown like the others.
                return (Integer) methodReflect.invoke(cls, methodArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
        } catch (Throwable ex) {
            rethrowUnchecked(ex);
            // Never reached, because rethrowUnchecked always throws.
            return 0;
        }
    }

    /**
     * The unchecked cast disappears under erasure, so checked exceptions escape without being
     * declared.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable ex) throws T {
        throw (T)ex;
    }
}
