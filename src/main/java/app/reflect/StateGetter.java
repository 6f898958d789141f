/*
 * Reads an int from a given object by calling a no-argument method through reflection, with names
 * resolved from StringResolver keys. The first call loads the class and tries
 * ReflectionUtils.getMethod. If that fails, it searches declared methods on the class and each
 * superclass until a match is found. The Method is made accessible and cached in a static field,
 * so later calls only invoke it. Failures pass out through rethrow unchanged.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class StateGetter {


    /**
     * Holds the class loaded by name; the superclass walk moves only the local copy.
     */
    private static Class targetClass;
    /**
     * Assigned last, after setAccessible, so any failure leaves it null and the next call repeats
     * the lookup.
     */
    private static Method targetMethod;

    public static int getState(Object target) {
        try {
            Class localTargetClass = targetClass;
            Method localTargetMethod = targetMethod;
            if (localTargetMethod==null) {
                String className = StringResolver.resolve("63894");
                String methodName = StringResolver.resolve("63895");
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
                            // The loop ends only through this break, once the class or a
                            // superclass declares the method.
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
                // The invoked method's own exception is rethrown in place of the reflective
                // wrapper.
                throw t;
            }
            // A null result fails with NullPointerException when unboxed to int.
            return (Integer)result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast do nothing, so checked throwables escape undeclared.
        throw (T) thrown;
    }


}
