/*
 * Calls a no-argument void method on the given target by reflection. The class and method names
 * come from StringResolver keys. The lookup is a single findDeclaredMethod on the loaded class,
 * cached after the first success. The method declares Throwable and has no catch-all, so lookup
 * and access exceptions propagate as they are. An exception from the invoked method is unwrapped
 * from InvocationTargetException.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class InvokerVoidObjectNoArgs {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static void invokeVoid(Object target)  throws Throwable {
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String className = StringResolver.resolve("61616");
            String methodName = StringResolver.resolve("61617");
            try {
                clazz = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedClass = clazz;
            // Only the loaded class's own declared methods are searched, with no parameter types.
            // setAccessible opens a private match.
            method = ReflectionUtils.findDeclaredMethod(clazz, methodName);
            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] args = new Object[] {
        };
        try {
            method.invoke(target, args);
            return;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
