/*
 * Calls a no-argument void method on the given target by reflection, with the class and method
 * names resolved from StringResolver keys. The first call loads the class and tries getMethod,
 * then falls back to declared methods up the superclass chain. The found method is made accessible
 * and cached. The method declares Throwable, so lookup and access failures propagate directly. The
 * invoked method's exception is unwrapped from InvocationTargetException.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

@SuppressWarnings({"unchecked", "rawtypes"})
public class InvokerVoidObjectThrowing {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static void invokeVoid(Object target)  throws Throwable {
        Class clazz = cachedClass;
        Method method = cachedMethod;
        // Any failure before cachedMethod is assigned leaves it null, so the next call redoes the
        // full lookup.
        if (method == null) {
            String className = StringResolver.resolve("61655");
            String methodName = StringResolver.resolve("61656");
            try {
                clazz = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedClass = clazz;
            Class[] paramTypes = new Class[] {
            };
            try {
                // On NoSuchMethodException, the loop tries findDeclaredMethod on the loaded class
                // and then on each superclass, and stops at the first success.
                method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
            } catch (NoSuchMethodException e) {
                // Fall back to declared methods, walking up the superclasses.
                Class c = clazz;
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(c, methodName, paramTypes);
                        break;
                    } catch (NoSuchMethodException ex) {
                    }
                    c = c.getSuperclass();
                }
            }
            // This is needed to invoke a non-public method found through the declared walk.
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
