/*
 * Invokes a one-argument method on a target object through reflection and returns its result as a
 * List. On the first call the class, the method name and the parameter type are all resolved by
 * name through StringResolver and ReflectionUtils. The method found is made accessible and cached
 * in a static field, so later calls go straight to invoke. Exceptions thrown by the target method
 * are unwrapped and passed to the caller.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ListCallBridge {
    /**
     * Null until the first successful lookup; shared by every caller.
     */
    private static Method targetMethod;
    private static Class targetClass;

    public static List invokeListMethod(final Object target, final Object firstArg) throws Throwable {
        final Class clazz = ListCallBridge.targetClass;
        Method targetMethod;
        // A failed earlier attempt leaves this null, so resolution is retried.
        if ((targetMethod = ListCallBridge.targetMethod) == null) {
            final String className = StringResolver.resolve("40053");
            final String methodName = StringResolver.resolve("40054");
            Class resolvedClass;
            try {
                resolvedClass = ReflectionUtils.forName(className);
                ListCallBridge.targetClass = resolvedClass;
            }
            catch (ClassNotFoundException ex) {
                // Converts the missing class into an unchecked error with the same message.
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // The parameter type is loaded by name; if that fails, the ClassNotFoundException
            // propagates unconverted.
            final Class[] paramTypes = { ReflectionUtils.forName(StringResolver.resolve("40055")) };
            try {
                targetMethod = ReflectionUtils.getMethod(resolvedClass, methodName, paramTypes);
            }
            catch (NoSuchMethodException ex) {
                // Walk up the hierarchy until a declared method matches
                Class superclass = resolvedClass;
                // Searches from the loaded class upward, one superclass per miss, for a class that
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
            // Accessibility is set before the method is cached, so non-public targets work on
            // later calls.
            targetMethod.setAccessible(true);
            ListCallBridge.targetMethod = targetMethod;
        }
        final Object[] args = { firstArg };
        try {
            // Raw List cast: a null result passes through as null, and a non-List result throws
            // ClassCastException.
            return (List)targetMethod.invoke(target, args);
        }
        catch (InvocationTargetException ex) {
            // Callers receive the exception the target method threw, not the reflection wrapper.
            throw ex.getCause();
        }
    }
}
