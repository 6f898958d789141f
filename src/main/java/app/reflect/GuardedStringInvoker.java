/*
 * Calls a no-argument method found by reflection and returns its result as a String.
 * StringResolver supplies the class name and the method name. The Method is found once and cached
 * in static fields. Public lookup through ReflectionUtils.getMethod is tried first, then declared
 * methods on the class and each superclass. All failures, including those thrown by the target,
 * are rethrown unchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a reflected no-argument class method and returns its String result.
 */
public class GuardedStringInvoker {

    private static Class clazz;
    private static Method method;

    public static String fetchStringGuarded() {
        try {
            Class clazz = GuardedStringInvoker.clazz;
            Method method = GuardedStringInvoker.method;
            // The lookup runs again on every call until a Method has been stored.
            if (method == null) {
                String obfuscatedClassName = StringResolver.resolve("42561");
                String methodName = StringResolver.resolve("42562");
                try {
                    clazz = ReflectionUtils.forName(obfuscatedClassName);
                    GuardedStringInvoker.clazz = clazz;
                } catch (ClassNotFoundException ex) {
                    // Turns a missing class into an Error.
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                Class[] paramTypes = new Class[] {
                };
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException ex) {
                    // Fall back to declared methods, walking up the superclasses.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ex2) {
                            // Steps up one superclass when the current class does not declare the
                            // method.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                // Required to call a method that is not public.
                method.setAccessible(true);
                GuardedStringInvoker.method = method;
            }
            Object[] args = new Object[] {  };
            try {
                // For a static method the class argument is ignored. A non-String result throws
                // ClassCastException, while null is returned as is.
                return (String) method.invoke(clazz, args);
            } catch (InvocationTargetException ex) {
                // Rethrows the target's exception rather than the reflective wrapper.
                throw ex.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
