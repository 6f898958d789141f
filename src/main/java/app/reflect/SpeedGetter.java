/*
 * Reads a float from a given object by calling a no-argument method through reflection, with the
 * class and method names resolved from StringResolver keys. The first call tries
 * ReflectionUtils.getMethod. If that fails, it tries findDeclaredMethod on the class and then up
 * its superclass chain. The found Method is made accessible and stored in a static field, so later
 * calls skip the lookup. Every failure is rethrown through rethrow without being wrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class SpeedGetter {


    /**
     * Class loaded by name; it keeps that value even when the method comes from a superclass.
     */
    private static Class targetClass;
    /**
     * Set only after setAccessible succeeds, so a failed lookup leaves it null and is repeated on
     * the next call.
     */
    private static Method targetMethod;

    public static float getSpeed(Object target) {
        try {
            Class localTargetClass = targetClass;
            Method localTargetMethod = targetMethod;
            if (localTargetMethod==null) {
                String className = StringResolver.resolve("63850");
                String methodName = StringResolver.resolve("63851");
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
                            // Moves the search one level up after each miss. The loop stops only
                            // when a method is found.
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
                // Unwraps InvocationTargetException so the invoked method's exception reaches the
                // caller.
                throw t;
            }
            // Unboxing a null result throws NullPointerException.
            return (Float)result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // This cast is erased, so the original throwable propagates undeclared.
        throw (T) thrown;
    }


}
