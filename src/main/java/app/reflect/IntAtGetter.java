/*
 * Calls a method that takes one int and returns an int on a given object through reflection. The
 * class and method names are resolved from StringResolver keys. On the first call the method is
 * sought with ReflectionUtils.getMethod using an int parameter type. If that fails, it is sought
 * with findDeclaredMethod on the class and then each superclass. The method is then made
 * accessible and cached. Errors leave through rethrow, so the declared IllegalAccessException is
 * not the only exception possible.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntAtGetter {


    private static Class targetClass;
    /**
     * Stays null until setAccessible succeeds, so any failed lookup is retried on the next call.
     */
    private static Method targetMethod;

    public static int getIntAt(Object target, int arg1) throws IllegalAccessException {
        try {
            Class localTargetClass = targetClass;
            Method localTargetMethod = targetMethod;
            if (localTargetMethod==null) {
                String className = StringResolver.resolve("63738");
                String methodName = StringResolver.resolve("63739");
                try {
                    localTargetClass = targetClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    NoClassDefFoundError error = new NoClassDefFoundError(e.getMessage());
                    throw error;
                }
                // The single int parameter type must match the one argument packed below.
                Class[] params = {int.class};
                // Falls back to walking up the hierarchy for non-public methods
                try {
                    localTargetMethod = ReflectionUtils.getMethod(localTargetClass, methodName, params);
                } catch (NoSuchMethodException e) {
                    while (true) {
                        try {
                            // On a miss, the catch block moves up one superclass and the loop
                            // tries again, ending only on a match.
                            localTargetMethod = ReflectionUtils.findDeclaredMethod(localTargetClass, methodName, params);
                            break;
                        } catch (NoSuchMethodException ignore) {
                            localTargetClass = localTargetClass.getSuperclass();
                        }
                    }
                }
                localTargetMethod.setAccessible(true);
                targetMethod = localTargetMethod;
            }
            Object[] args = new Object[1];
            // For example, getIntAt(t, 3) passes Integer 3 here, which invoke unboxes to the int
            // parameter.
            args[0] = arg1;
            Object result;
            try {
                result = localTargetMethod.invoke(target, args);
            } catch (InvocationTargetException e) {
                Throwable t = e.getCause();
                throw t;
            }
            // Unboxing a null result throws NullPointerException.
            return (Integer)result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure removes this cast, so the throwable propagates unchanged and undeclared.
        throw (T) thrown;
    }


}
