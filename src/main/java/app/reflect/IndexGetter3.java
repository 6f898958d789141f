/*
 * Reads an int from a given object by calling a no-argument method through reflection, with names
 * resolved from StringResolver keys. The first call loads the class and tries
 * ReflectionUtils.getMethod. On NoSuchMethodException it searches declared methods up the
 * superclass chain. The Method found is made accessible and cached, so later calls go straight to
 * invoke. All failures are rethrown unchecked through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IndexGetter3 {


    /**
     * Holds the class loaded by name. The superclass search moves only the local copy.
     */
    private static Class targetClass;
    /**
     * Assigned last in the lookup, so it stays null after any failure and the lookup is retried.
     */
    private static Method targetMethod;

    public static int getIndex(Object target) {
        try {
            Class localTargetClass = targetClass;
            Method localTargetMethod = targetMethod;
            if (localTargetMethod==null) {
                String className = StringResolver.resolve("63707");
                String methodName = StringResolver.resolve("63708");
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
                    // Each miss moves the search one superclass up. The loop stops only when
                    // findDeclaredMethod returns a method.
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
                // Unwraps the reflective wrapper so callers see the target method's own exception.
                Throwable t = e.getCause();
                throw t;
            }
            // A null result throws NullPointerException when it is unboxed to int.
            return (Integer)result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so checked throwables pass through undeclared and
        // unchanged.
        throw (T) thrown;
    }


}
