/*
 * Fetches a ViewDragHelper from a given object by calling a no-argument method through reflection,
 * with the class and method names resolved from StringResolver keys. On the first call the method
 * is looked up with ReflectionUtils.getMethod, falling back to findDeclaredMethod on the class and
 * its superclasses. The result is made accessible and cached in the static fields for later calls.
 * Errors reach the caller through rethrow, so exceptions beyond the declared
 * IllegalAccessException can surface unchecked.
 */
package app.reflect;

import androidx.customview.widget.ViewDragHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DragHelperGetter {


    /**
     * Set to the class loaded by name; the superclass walk below changes only the local copy.
     */
    private static Class targetClass;
    /**
     * A null value means no lookup has succeeded yet. The field is written last, so a partial
     * failure leaves it null and the lookup runs again.
     */
    private static Method targetMethod;

    public static ViewDragHelper getDragHelper(Object target) throws IllegalAccessException {
        try {
            Class localTargetClass = targetClass;
            Method localTargetMethod = targetMethod;
            if (localTargetMethod==null) {
                String className = StringResolver.resolve("63776");
                String methodName = StringResolver.resolve("63777");
                try {
                    localTargetClass = targetClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    NoClassDefFoundError error = new NoClassDefFoundError(e.getMessage());
                    throw error;
                }
                Class[] params = new Class[0];
                // Falls back to walking up the hierarchy for non-public methods
                try {
                    // The loop in the catch block ends only when findDeclaredMethod succeeds,
                    // moving one superclass up after each miss.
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
                // The target method's own exception is rethrown in place of the reflective
                // wrapper.
                Throwable t = e.getCause();
                throw t;
            }
            // A result of another type fails this cast with ClassCastException.
            return (ViewDragHelper)result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the throwable passes through as is, and the return type
        // exists only for the throw statement in the caller.
        throw (T) thrown;
    }


}
