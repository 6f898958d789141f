/*
 * Calls a one-parameter void method on the given target by reflection. The class name, method name
 * and parameter type come from StringResolver keys. The lookup is a single findDeclaredMethod on
 * the loaded class, with no superclass walk, and it is cached after the first success. The method
 * declares Throwable, so lookup failures propagate directly. An exception from the invoked method
 * is unwrapped from InvocationTargetException.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

@SuppressWarnings({"unchecked", "rawtypes"})
public class InvokerVoidObjectObjectSingle {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static void invokeVoid(Object target, Object arg0)  throws Throwable {
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String className = StringResolver.resolve("61728");
            String methodName = StringResolver.resolve("61729");
            try {
                clazz = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedClass = clazz;
            // The parameter-type forName is not covered by the try above, so its
            // ClassNotFoundException reaches the caller unchanged.
            method = ReflectionUtils.findDeclaredMethod(clazz, methodName,
                    ReflectionUtils.forName(StringResolver.resolve("61730")));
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
