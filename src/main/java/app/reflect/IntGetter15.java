/*
 * Reads an int from a given object by calling a no-argument method through reflection. The class
 * and method names are resolved from StringResolver keys. The first call tries
 * ReflectionUtils.getMethod on the loaded class. If that fails, it tries findDeclaredMethod on the
 * class and each superclass until one matches. The resulting Method is made accessible and cached
 * in the static field for every later call. Failures leave through rethrow without being wrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntGetter15 {


    /**
     * Class loaded by name; it keeps that value even when the method is declared on a superclass.
     */
    private static Class targetClass;
    /**
     * Written only once the method is accessible, so it stays null after a failed lookup and the
     * lookup is retried.
     */
    private static Method targetMethod;

    public static int getInt(Object target) {
        try {
            Class localTargetClass = targetClass;
            Method localTargetMethod = targetMethod;
            if (localTargetMethod==null) {
                String className = StringResolver.resolve("63633");
                String methodName = StringResolver.resolve("63634");
                try {
                    localTargetClass = targetClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    NoClassDefFoundError error = new NoClassDefFoundError(e.getMessage());
                    throw error;
                }
                Class[] params = new Class[0];
                // Falls back to walking up the hierarchy for non-public methods
                try {
                    localTargetMethod = ReflectionUtils.getMethod(localTargetClass, methodName, params);
                } catch (NoSuchMethodException e) {
                    while (true) {
                        try {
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
            Object[] args = new Object[0];
            Object result;
            try {
                result = localTargetMethod.invoke(target, args);
            } catch (InvocationTargetException e) {
                Throwable t = e.getCause();
                // The invoked method's own exception is rethrown instead of
                // InvocationTargetException.
                throw t;
            }
            // A null result fails here with NullPointerException during unboxing.
            return (Integer)result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased, so checked exceptions escape undeclared.
        throw (T) thrown;
    }


}
