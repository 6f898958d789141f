/*
 * Calls a no-argument method that returns an int on a given object through reflection, with the
 * class and method names taken from StringResolver. The first call loads the class and tries
 * ReflectionUtils.getMethod. If that fails, it searches declared methods on the class and then
 * each superclass in turn. It then makes the method accessible and caches it in the static fields,
 * and later calls reuse the cached Method. Every failure leaves through rethrow unwrapped and
 * undeclared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class CountGetter5 {


    /**
     * Keeps the class loaded by name even when the method is found on a superclass, because the
     * search walks a local copy.
     */
    private static Class targetClass;
    /**
     * Stays null until a lookup finishes. It is assigned only after setAccessible succeeds, so a
     * failed lookup is retried on the next call.
     */
    private static Method targetMethod;

    public static int getCount(Object target) {
        try {
            Class localTargetClass = targetClass;
            Method localTargetMethod = targetMethod;
            if (localTargetMethod==null) {
                // Both names come from StringResolver keys. A lookup is needed only while no
                // Method is cached.
                String className = StringResolver.resolve("63674");
                String methodName = StringResolver.resolve("63675");
                try {
                    localTargetClass = targetClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    // Turns the checked ClassNotFoundException into an Error that carries only its
                    // message.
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
                // Unwrapping the InvocationTargetException lets callers see the invoked method's
                // own exception.
                Throwable t = e.getCause();
                throw t;
            }
            // Unboxing a null result here throws NullPointerException.
            return (Integer)result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this cast does nothing at runtime and the original throwable, checked or
        // not, propagates unchanged. The RuntimeException return type only lets callers write
        // throw rethrow(...).
        throw (T) thrown;
    }


}
