/*
 * Invokes a one-argument void method on the supplied object, locating it by reflection from class,
 * method and parameter-type names resolved through StringResolver. On the first call a public
 * lookup is tried. If it fails, declared methods are searched from the class up through its
 * superclasses, and the accessible Method is then cached. Later calls skip all resolution.
 * Failures are declared as Throwable, and the target's exception is unwrapped from
 * InvocationTargetException.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidArgCheckedBridge {
    private static Class targetClass;
    /**
     * Cached Method; every call repeats the lookup until this is assigned.
     */
    private static Method targetMethod;

    public static void invokeVoidWithArgChecked(Object instance, Object arg) throws Throwable {
        Class clazz = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("71024");
            String methodName = StringResolver.resolve("71025");
            try {
                clazz = ReflectionUtils.forName(className);
                targetClass = clazz;
            } catch (ClassNotFoundException e) {
                // A missing target class becomes an Error that keeps the original message.
                throw new NoClassDefFoundError(e.getMessage());
            }

            String paramTypeName = StringResolver.resolve("71026");
            Class<?> paramType = ReflectionUtils.forName(paramTypeName);
            // The argument passed at call time must be compatible with this single resolved
            // parameter type.
            Class<?>[] paramTypes = new Class<?>[]{paramType};
            try {
                method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
            } catch (NoSuchMethodException primary) {
                // Fall back to declared methods, walking up the class hierarchy
                Class<?> search = clazz;
                // Climbs one superclass per NoSuchMethodException and stops where the lookup first
                // succeeds.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(search, methodName, paramTypes);
                        break;
                    } catch (NoSuchMethodException ex) {
                        search = search.getSuperclass();
                    }
                }
            }

            // Lets a method that is not public be invoked.
            method.setAccessible(true);
            targetMethod = method;
        }
        Object[] args = new Object[]{arg};
        try {
            method.invoke(instance, args);
        } catch (InvocationTargetException e) {
            // Callers get the target's own exception, not the wrapper.
            throw e.getCause();
        }
    }
}
