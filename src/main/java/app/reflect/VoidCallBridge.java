/*
 * Calls a no-argument method on a target object through reflection, ignoring any return value. The
 * first call loads the class named by a StringResolver key and finds the method, trying getMethod
 * and then a walk up the superclasses. It makes the method accessible and stores it in a static
 * field. Later calls only invoke, and the target's exceptions reach the caller unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidCallBridge {
    /**
     * Stays null until a lookup succeeds; shared by every caller.
     */
    private static Method targetMethod;
    private static Class targetClass;

    public static void invokeVoidMethod(final Object target) throws Throwable {
        final Class clazz = VoidCallBridge.targetClass;
        Method targetMethod;
        // A failed attempt stores nothing, so the next call repeats the lookup.
        if ((targetMethod = VoidCallBridge.targetMethod) == null) {
            final String className = StringResolver.resolve("40354");
            final String methodName = StringResolver.resolve("40355");
            Class resolvedClass;
            try {
                resolvedClass = ReflectionUtils.forName(className);
                VoidCallBridge.targetClass = resolvedClass;
            }
            catch (ClassNotFoundException ex) {
                // Reports a missing class as an unchecked error carrying the loader's message.
                throw new NoClassDefFoundError(ex.getMessage());
            }
            final Class[] paramTypes = new Class[0];
            try {
                targetMethod = ReflectionUtils.getMethod(resolvedClass, methodName, paramTypes);
            }
            catch (NoSuchMethodException ex) {
                // Walk up the hierarchy until a declared method matches
                Class superclass = resolvedClass;
                // Each NoSuchMethodException moves the search one superclass up, until some class
                // declares the method.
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
            // Made accessible before caching, so the cached method can be called even when it is
            // not public.
            targetMethod.setAccessible(true);
            VoidCallBridge.targetMethod = targetMethod;
        }
        final Object[] args = new Object[0];
        try {
            // Any value the target returns is discarded.
            targetMethod.invoke(target, args);
        }
        catch (InvocationTargetException ex) {
            // Passes the target method's own exception to the caller.
            throw ex.getCause();
        }
    }
}
