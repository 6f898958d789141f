/*
 * Fetches an android View from a given object by calling a no-argument method through reflection.
 * The class and method names are resolved from StringResolver keys on the first call. The lookup
 * tries ReflectionUtils.getMethod, then findDeclaredMethod on the class and each superclass. It
 * then makes the method accessible and caches it for every later call. Any failure, including the
 * invoked method's own exception, is rethrown unchecked through rethrow.
 */
package app.reflect;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ViewGetter9 {


    /**
     * Class loaded by name; it keeps that value even if the method is found higher up the
     * hierarchy.
     */
    private static Class targetClass;
    /**
     * Stays null until the lookup and setAccessible both succeed, so a failed first call is
     * retried on the next one.
     */
    private static Method targetMethod;

    public static View getView(Object target) {
        try {
            Class localTargetClass = targetClass;
            Method localTargetMethod = targetMethod;
            if (localTargetMethod==null) {
                String className = StringResolver.resolve("63960");
                String methodName = StringResolver.resolve("63961");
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
                            // After each miss the search moves one superclass up, and the loop
                            // exits only on a match.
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
                // Callers see the invoked method's exception itself rather than
                // InvocationTargetException.
                throw t;
            }
            // A null result passes through as null; a result of another type throws
            // ClassCastException.
            return (View)result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased, so the throwable propagates unchanged and undeclared.
        throw (T) thrown;
    }


}
