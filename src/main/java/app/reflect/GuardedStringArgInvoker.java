/*
 * Calls a one-argument method found by reflection and returns its result as a String.
 * StringResolver supplies the class name, the method name and the name of the parameter type. The
 * Method is resolved once and cached in static fields. Lookup uses ReflectionUtils.getMethod first
 * and falls back to declared methods on the class and its superclasses. Every Throwable is
 * rethrown unchecked through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a reflected one-argument class method and returns its String result.
 */
public class GuardedStringArgInvoker {

    private static Class clazz;
    private static Method method;

    public static String invokeStringArgGuarded(Object arg0) {
        try {
            Class clazz = GuardedStringArgInvoker.clazz;
            Method method = GuardedStringArgInvoker.method;
            if (method == null) {
                String obfuscatedClassName = StringResolver.resolve("42668");
                String methodName = StringResolver.resolve("42669");
                try {
                    clazz = ReflectionUtils.forName(obfuscatedClassName);
                    GuardedStringArgInvoker.clazz = clazz;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // The parameter class is loaded outside the NoClassDefFoundError handler above, so
                // a missing parameter type surfaces as ClassNotFoundException.
                Class[] paramTypes = new Class[] {
                        ReflectionUtils.forName(StringResolver.resolve("42670")),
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
                            // Only the local clazz changes; the class stored in the static field
                            // stays the one first loaded.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                // Allows calling a method that is not public.
                method.setAccessible(true);
                GuardedStringArgInvoker.method = method;
            }
            // arg0 must be an instance of the resolved parameter type, or invoke throws
            // IllegalArgumentException.
            Object[] args = new Object[] { arg0 };
            try {
                // The cast throws ClassCastException if the method returns something other than a
                // String; a null result passes through unchanged.
                return (String) method.invoke(clazz, args);
            } catch (InvocationTargetException ex) {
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
        // The unchecked cast to a T inferred as RuntimeException lets checked exceptions leave
        // this method undeclared.
        throw (T) thrown;
    }

}
