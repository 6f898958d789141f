/*
 * Gets a String from the target by calling an instance method that takes one int, through
 * reflection. On the first call, the class and method names come from StringResolver keys. The
 * method is found with getMethod or by a declared-method search up the superclass chain, made
 * accessible and cached in static fields. Failures, including the called method's own exceptions,
 * are rethrown unchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class StringAccessor2 {

    private static Class<?> targetClass;
    private static Method targetMethod;

    public static String getStringAt(Object target, int index) {
        try {
            Class<?> cls = targetClass;
            Method methodReflect = targetMethod;
            if (methodReflect == null) {
                String className = StringResolver.resolve("59655");
                String methodName = StringResolver.resolve("59656");
                try {
                    cls = ReflectionUtils.forName(className);
                    // Cached before the method lookup, so a failed lookup leaves targetMethod null
                    // for a retry on the next call.
                    targetClass = cls;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                Class<?>[] paramTypes = { int.class };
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
                            // Moves up one superclass per miss, and the first class that declares
                            // the method wins.
                            tempCls = tempCls.getSuperclass();
                        }
                    }
                }
                methodReflect.setAccessible(true);

                targetMethod = methodReflect;
            }
            // index is autoboxed to Integer, and invoke unboxes it for the int parameter.
            Object[] args = { index };
            try {
                // A null return passes through. A non-String result throws ClassCastException,
                // which the outer catch rethrows.
                return (String) methodReflect.invoke(target, args);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
        } catch (Throwable ex) {
            rethrowUnchecked(ex);
            // Never reached, because rethrowUnchecked always throws.
            return null;
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable ex) throws T {
        throw (T)ex;
    }
}
