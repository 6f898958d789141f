/*
 * Calls two different no-argument methods on a given object through reflection, each named by a
 * class and method string that StringResolver returns for fixed keys. Each public method keeps its
 * own pair of static fields. On the first call, when the cached method is still null, it resolves
 * the class and method and makes the method accessible, then reuses that Method on later calls.
 * Exceptions thrown by the target are unwrapped, so callers see the original throwable.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ActionInvoker {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static void invokeAction(Object thisObject) throws Throwable {
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            try {
                // A missing class becomes NoClassDefFoundError, the same error a direct reference
                // to an absent class would raise.
                clazz = cachedClass = ReflectionUtils.forName(StringResolver.resolve("37750"));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // The lookup goes straight to findDeclaredMethod, with no getMethod attempt or
            // superclass walk as in the other invokers of this package.
            method = ReflectionUtils.findDeclaredMethod(clazz, StringResolver.resolve("37751"));
            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] args = {};
        try {
            // With an empty argument array the target must take no parameters, or invoke throws
            // IllegalArgumentException.
            method.invoke(thisObject, args);
        } catch (InvocationTargetException e3) {
            // Rethrowing the cause keeps the target's own exception type, so callers can catch it
            // as if the call were direct.
            throw e3.getCause();
        }
    }

    private static Class targetClass;

    private static Method targetMethod;

    public static void invokeAction2(Object an_Object) throws Throwable {
        Class clazz;
        Method method;

        if (targetMethod == null) {
            final String className = StringResolver.resolve("59882");
            final String methodName = StringResolver.resolve("59883");
            // base
            try {
                targetClass = ReflectionUtils.forName(className);
                clazz = targetClass;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            // method
            method = ReflectionUtils.findDeclaredMethod(clazz, methodName);
            method.setAccessible(true);
            targetMethod = method;
        }
        clazz = targetClass;
        method = targetMethod;

        Object[] args = new Object[0];

        try {
            method.invoke(an_Object, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
