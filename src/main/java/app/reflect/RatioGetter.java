/*
 * Reads a float from a given object by calling a no-argument method through reflection. The class
 * and method names are resolved from StringResolver keys. The first call loads the class and looks
 * the method up with ReflectionUtils.getMethod. If that fails, it searches declared methods on the
 * class and its superclasses. The result is made accessible and cached, so repeated calls only
 * invoke it. All failures pass out through rethrow, unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class RatioGetter {


    /**
     * Keeps the class loaded by name; the superclass search changes only the local copy.
     */
    private static Class targetClass;
    /**
     * Assigned after setAccessible, so it remains null if the lookup fails and the next call tries
     * again.
     */
    private static Method targetMethod;

    public static float getRatio(Object target) {
        try {
            Class localTargetClass = targetClass;
            Method localTargetMethod = targetMethod;
            if (localTargetMethod==null) {
                String className = StringResolver.resolve("63815");
                String methodName = StringResolver.resolve("63816");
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
                            // Each NoSuchMethodException moves one superclass up. The loop ends
                            // only on success.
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
                // Rethrows the invoked method's own exception rather than the reflective wrapper.
                throw t;
            }
            // A null result throws NullPointerException when unboxed to float.
            return (Float)result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure removes the cast, letting any throwable escape undeclared.
        throw (T) thrown;
    }


}
