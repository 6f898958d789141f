/*
 * Returns whatever a no-argument method yields when it is called reflectively on a target object.
 * The first call resolves the class and method names from StringResolver keys, loads the class and
 * finds the method, walking superclasses when getMethod fails. The method is then made accessible
 * and stored in a static field, so later calls only invoke. Exceptions thrown by the target are
 * rethrown unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectGetterBridge {
    /**
     * Null until the first lookup succeeds; reused by all later calls.
     */
    private static Method targetMethod;
    private static Class targetClass;

    public static Object invokeObjectGetter(final Object target) throws Throwable {
        final Class clazz = ObjectGetterBridge.targetClass;
        Method targetMethod;
        // Still null after a failure, so the lookup runs again on the next call.
        if ((targetMethod = ObjectGetterBridge.targetMethod) == null) {
            final String className = StringResolver.resolve("40389");
            final String methodName = StringResolver.resolve("40390");
            Class resolvedClass;
            try {
                resolvedClass = ReflectionUtils.forName(className);
                ObjectGetterBridge.targetClass = resolvedClass;
            }
            catch (ClassNotFoundException ex) {
                // A missing class becomes an unchecked error carrying the same message.
                throw new NoClassDefFoundError(ex.getMessage());
            }
            final Class[] paramTypes = new Class[0];
            try {
                targetMethod = ReflectionUtils.getMethod(resolvedClass, methodName, paramTypes);
            }
            catch (NoSuchMethodException ex) {
                // Walk up the hierarchy until a declared method matches
                Class superclass = resolvedClass;
                // Climbs from the loaded class, one superclass per miss, to the first class
                // declaring the method.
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
            // Set before the method is published, so a cached method can always be invoked.
            targetMethod.setAccessible(true);
            ObjectGetterBridge.targetMethod = targetMethod;
        }
        final Object[] args = new Object[0];
        try {
            // The result is returned without any cast, so null and any type are possible.
            return targetMethod.invoke(target, args);
        }
        catch (InvocationTargetException ex) {
            // Throws the target method's own exception rather than the reflection wrapper.
            throw ex.getCause();
        }
    }
}
