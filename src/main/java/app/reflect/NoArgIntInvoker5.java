/*
 * Calls a no-argument method, located by two names from StringResolver, on the given object and
 * returns its int result. While the static cache is empty, the class is loaded and the method is
 * sought through getMethod and then among declared methods up the superclass chain. The method is
 * made accessible and cached, and later calls only invoke and unbox. readInt declares throws
 * Throwable, so callers must handle the called method's checked exceptions themselves.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class NoArgIntInvoker5 {
    public static int readInt(Object target) throws Throwable {
        Method method = targetMethod;

        if (method == null) {
            String targetClassName  = StringResolver.resolve("61691");
            String targetMethodName = StringResolver.resolve("61692");
            try {
                targetClass = ReflectionUtils.forName(targetClassName);
            } catch (ClassNotFoundException e) {
                // A missing class is reported as an Error that keeps the original message.
                throw new NoClassDefFoundError(e.getMessage());
            }

            Class[] paramTypes = new Class[]{};
            Class methodClass = targetClass;
            try {
                method = ReflectionUtils.getMethod(methodClass, targetMethodName, paramTypes);
            } catch (NoSuchMethodException e) {
                // Not public: look for a declared method up the class hierarchy.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(methodClass, targetMethodName, paramTypes);
                        break;
                    } catch (NoSuchMethodException e1) {
                        // Each miss retries one level higher in the class hierarchy.
                        methodClass = methodClass.getSuperclass();
                    }
                }
            }
            // This lets invoke reach a non-public method.
            method.setAccessible(true);

            // The Method is cached only after setAccessible, so a stored Method is always ready to
            // invoke.
            targetMethod = method;
        }

        Object[] args = new Object[]{};

        final Object result;
        try {
            result = method.invoke(target, args);
        } catch (InvocationTargetException e){
            // The called method's exception propagates unwrapped, as the throws Throwable clause
            // allows.
            throw e.getCause();
        }
        // A returned 9 arrives boxed as Integer 9 and leaves as 9; any other result type throws
        // ClassCastException.
        return ((Integer) result).intValue();
    }

    private static Class targetClass;
    private static Method targetMethod;
}
