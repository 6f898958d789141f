/*
 * Calls a one-parameter void method on the given target by reflection. The class name, method name
 * and parameter type come from StringResolver keys. The lookup is only findDeclaredMethod on the
 * loaded class, and it is cached once found. The method declares Throwable with no catch-all, so
 * lookup errors propagate directly. The invoked method's own exception arrives unwrapped from
 * InvocationTargetException.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class InvokerVoidObjectObjectThrowing {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static void invokeVoid(Object target, Object arg0)  throws Throwable {
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String className = StringResolver.resolve("61578");
            String methodName = StringResolver.resolve("61579");
            try {
                clazz = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedClass = clazz;
            // The parameter type is loaded outside the class-load try, so a ClassNotFoundException
            // here is rethrown as is.
            method = ReflectionUtils.findDeclaredMethod(clazz, methodName,
                    ReflectionUtils.forName(StringResolver.resolve("61580")));
            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] args = new Object[] {
                arg0
        };
        try {
            method.invoke(target, args);
            return;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
