/*
 * Reads a float from a given object by calling a no-argument method through reflection. The class
 * and method names are resolved from StringResolver keys, and the Method is cached after the first
 * successful lookup. The lookup uses findDeclaredMethod on the loaded class only, with no
 * superclass search. Every throwable is passed out through rethrow, including ones beyond the
 * declared exceptions.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatGetter22 {


    private static Class targetClass;
    /**
     * Null until setAccessible succeeds, so any failed lookup repeats on the next call.
     */
    private static Method targetMethod;

    public static float getFloat(Object target) throws IllegalAccessException,NoSuchMethodException {
        try {
            Class localTargetClass = targetClass;
            Method localTargetMethod = targetMethod;
            if (localTargetMethod==null) {
                String className = StringResolver.resolve("63441");
                String methodName = StringResolver.resolve("63442");
                try {
                    localTargetClass = targetClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    NoClassDefFoundError error = new NoClassDefFoundError(e.getMessage());
                    throw error;
                }
                // No parameter types are passed, matching the empty argument array used for
                // invoke.
                localTargetMethod = ReflectionUtils.findDeclaredMethod(localTargetClass,methodName);
                localTargetMethod.setAccessible(true);
                targetMethod = localTargetMethod;
            }
            Object[] args = new Object[0];
            Object result;
            try {
                result = localTargetMethod.invoke(target, args);
            } catch (InvocationTargetException e) {
                Throwable t = e.getCause();
                // Callers get the invoked method's own exception rather than
                // InvocationTargetException.
                throw t;
            }
            // A null result throws NullPointerException when it is unboxed to float.
            return (Float)result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable is rethrown unchanged without a checked
        // declaration.
        throw (T) thrown;
    }


}
