/*
 * Calls a method, located by two names from StringResolver, that takes one object and returns
 * nothing, on the given target. The parameter type is itself a class loaded by a resolved name, so
 * the lookup only matches a method declared with exactly that parameter type. The method is found
 * through getMethod or up the superclass chain, made accessible and cached for later calls.
 * applyObject declares throws Throwable and passes the called method's exceptions on unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectArgVoidInvoker11 {
    public static void applyObject(Object target, Object argument) throws Throwable {
        Method method = targetMethod;

        if (method == null) {
            String targetClassName  = StringResolver.resolve("62090");
            String targetMethodName = StringResolver.resolve("62091");
            try {
                targetClass = ReflectionUtils.forName(targetClassName);
            } catch (ClassNotFoundException e) {
                // A missing target class becomes an Error that carries the original message.
                throw new NoClassDefFoundError(e.getMessage());
            }

            // A ClassNotFoundException from loading the parameter type is not converted here; it
            // propagates as a checked exception, which throws Throwable allows.
            Class[] paramTypes = new Class[]{ReflectionUtils.forName(StringResolver.resolve("62092"))};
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
                        // Each miss moves the search one class up.
                        methodClass = methodClass.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);

            targetMethod = method;
        }

        // argument is passed as it is; it must be null or an instance of the loaded parameter
        // type, otherwise invoke throws IllegalArgumentException.
        Object[] args = new Object[]{argument};

        try {
            method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // The reflection wrapper is dropped, and the cause is thrown unchanged.
            throw e.getCause();
        }
    }

    private static Class targetClass;
    /**
     * This field stays null until the first successful lookup, and every later call reuses it.
     */
    private static Method targetMethod;
}
