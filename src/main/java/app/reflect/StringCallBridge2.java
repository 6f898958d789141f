/*
 * Calls a no-argument method on a target object through reflection and returns its result as a
 * String. The class and method names come from StringResolver keys. On the first call the class is
 * loaded and the method found, trying getMethod first and then walking superclasses. The method is
 * made accessible and cached, so later calls only invoke, and exceptions from the target are
 * unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class StringCallBridge2 {
    /**
     * Null until the first successful lookup; shared by all callers.
     */
    private static Method targetMethod;
    private static Class targetClass;

    public static String invokeStringMethod(final Object target) throws Throwable {
        final Class clazz = StringCallBridge2.targetClass;
        Method targetMethod;
        // While nothing is cached, every call redoes the resolution.
        if ((targetMethod = StringCallBridge2.targetMethod) == null) {
            final String className = StringResolver.resolve("40010");
            final String methodName = StringResolver.resolve("40011");
            Class resolvedClass;
            try {
                resolvedClass = ReflectionUtils.forName(className);
                StringCallBridge2.targetClass = resolvedClass;
            }
            catch (ClassNotFoundException ex) {
                // A missing class is reported as an unchecked error that keeps the message.
                throw new NoClassDefFoundError(ex.getMessage());
            }
            final Class[] paramTypes = new Class[0];
            try {
                targetMethod = ReflectionUtils.getMethod(resolvedClass, methodName, paramTypes);
            }
            catch (NoSuchMethodException ex) {
                // Walk up the hierarchy until a declared method matches
                Class superclass = resolvedClass;
                // Moves up one superclass per miss until a class declares the no-argument method.
                while (true) {
                    try {
                        targetMethod = ReflectionUtils.findDeclaredMethod(superclass, methodName, paramTypes);
                    }
                    catch (NoSuchMethodException notDeclared) {
                        superclass = superclass.getSuperclass();
                        continue;
                    }
                    break;
                }
            }
            // Accessibility is set before caching, so the stored method works even if it is not
            // public.
            targetMethod.setAccessible(true);
            StringCallBridge2.targetMethod = targetMethod;
        }
        final Object[] args = new Object[0];
        try {
            // A null result passes through, and a non-String result throws ClassCastException.
            return (String)targetMethod.invoke(target, args);
        }
        catch (InvocationTargetException ex) {
            // Rethrows the exception raised inside the target method.
            throw ex.getCause();
        }
    }
}
