/*
 * Calls a no-argument instance method on the given target through reflection, finding the class
 * and method once and keeping both in static fields for later calls. On the first call, the class
 * and method names come from StringResolver keys and ReflectionUtils loads the class. The method
 * is looked up with getMethod first, then searched among declared methods up the superclass chain.
 * Any failure, including an exception thrown by the invoked method, leaves invokeAction unchecked
 * through rethrowUnchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ActionInvoker4 {

    private static Class<?> targetClass;
    /**
     * Stays null until a lookup succeeds, and only this field decides whether the lookup runs
     * again.
     */
    private static Method targetMethod;

    public static void invokeAction(Object target) {
        try {
            Class<?> cls = targetClass;
            Method methodReflect = targetMethod;
            if (methodReflect == null) {
                String className = StringResolver.resolve("59722");
                String methodName = StringResolver.resolve("59723");
                try {
                    cls = ReflectionUtils.forName(className);
                    // This is stored before the method lookup, so if that lookup fails,
                    // targetClass is set but targetMethod stays null and the next call repeats the
                    // whole lookup.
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
                            // Each miss moves one level up, so the first class in the chain that
                            // declares the method wins.
                            tempCls = tempCls.getSuperclass();
                        }
                    }
                }
                // Lets a non-public method found by the declared-method search be invoked.
                methodReflect.setAccessible(true);

                targetMethod = methodReflect;
            }
            Object[] args = {  };
            try {
                methodReflect.invoke(target, args);
            } catch (InvocationTargetException ex) {
                // Throws the target method's own exception instead of the reflective wrapper.
                throw ex.getCause();
            }
        } catch (Throwable ex) {
            rethrowUnchecked(ex);
        }
    }

    /**
     * Relies on erasure: the cast to T is not checked at run time, and T is inferred as unchecked
     * at the call site, so any Throwable passes out unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable ex) throws T {
        throw (T)ex;
    }
}
