/*
 * Fetches a List from a target object by reflectively calling a method with no parameters. The
 * first call loads the class named through StringResolver and finds the method, falling back to a
 * superclass walk when getMethod fails. The method is then made accessible and kept in a static
 * field. Later calls only invoke, and the target's exceptions are rethrown unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ListGetterBridge2 {
    /**
     * Stays null until a lookup succeeds; afterwards reused on every call.
     */
    private static Method targetMethod;
    private static Class targetClass;

    public static List invokeListGetter(final Object target) throws Throwable {
        final Class clazz = ListGetterBridge2.targetClass;
        Method targetMethod;
        // Resolution repeats on each call while nothing is cached.
        if ((targetMethod = ListGetterBridge2.targetMethod) == null) {
            final String className = StringResolver.resolve("40319");
            final String methodName = StringResolver.resolve("40320");
            Class resolvedClass;
            try {
                resolvedClass = ReflectionUtils.forName(className);
                ListGetterBridge2.targetClass = resolvedClass;
            }
            catch (ClassNotFoundException ex) {
                // Reports a missing class as an unchecked error that keeps the original message.
                throw new NoClassDefFoundError(ex.getMessage());
            }
            final Class[] paramTypes = new Class[0];
            try {
                targetMethod = ReflectionUtils.getMethod(resolvedClass, methodName, paramTypes);
            }
            catch (NoSuchMethodException ex) {
                // Walk up the hierarchy until a declared method matches
                Class superclass = resolvedClass;
                // Moves up one superclass at a time until some class declares the no-argument
                // method.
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
            // Done before caching, so the stored method is ready to call even if it is not public.
            targetMethod.setAccessible(true);
            ListGetterBridge2.targetMethod = targetMethod;
        }
        final Object[] args = new Object[0];
        try {
            // The result is cast to a raw List; null passes through and any other type throws
            // ClassCastException.
            return (List)targetMethod.invoke(target, args);
        }
        catch (InvocationTargetException ex) {
            // Unwraps the invocation so the target's own exception reaches the caller.
            throw ex.getCause();
        }
    }
}
