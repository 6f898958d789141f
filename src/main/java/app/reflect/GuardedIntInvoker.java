/*
 * Calls a no-argument method found by reflection and returns its result as an int. StringResolver
 * supplies both the class name and the method name. The Method is looked up once and cached in
 * static fields. ReflectionUtils.getMethod is tried first; if it throws NoSuchMethodException,
 * declared methods are searched on the class and then on each superclass in turn. Any Throwable,
 * including the target method's own exception, leaves unchecked through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a reflected no-argument class method and returns its int result.
 */
public class GuardedIntInvoker {

    private static Class clazz;
    private static Method method;

    /**
     * The Object result is cast to int through Integer unboxing. A non-Integer result throws
     * ClassCastException, and a null result throws NullPointerException.
     */
    public static int fetchIntGuarded() {
        try {
            Class clazz = GuardedIntInvoker.clazz;
            Method method = GuardedIntInvoker.method;
            // Only a null method triggers lookup, so the cost of resolution is paid on the first
            // successful call alone.
            if (method == null) {
                String obfuscatedClassName = StringResolver.resolve("42777");
                String methodName = StringResolver.resolve("42778");
                try {
                    clazz = ReflectionUtils.forName(obfuscatedClassName);
                    GuardedIntInvoker.clazz = clazz;
                } catch (ClassNotFoundException ex) {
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
                            // Moves only the local clazz up one level; the static field keeps the
                            // class first loaded.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                // Lets a non-public method be called.
                method.setAccessible(true);
                GuardedIntInvoker.method = method;
            }
            Object[] args = new Object[] {  };
            try {
                // The class object is passed as the receiver, and Method.invoke ignores it when
                // the method is static.
                return (int) method.invoke(clazz, args);
            } catch (InvocationTargetException ex) {
                // Unwraps the target's exception so callers see the original.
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
