/*
 * Calls a no-argument method found by reflection on a caller-supplied object and returns its long
 * result. StringResolver supplies the class and method names. The Method is found on the first
 * call, first through public lookup and then through declared methods up the superclass chain, and
 * then cached in static fields. Every failure, including one thrown by the target, is rethrown
 * unchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Invokes a reflected no-argument method on the given object and returns its long result.
 */
public class LongInvoker5 {

    private static Class clazz;
    private static Method method;

    /**
     * arg0 is the receiver the method runs on, not an argument passed to it.
     */
    public static long invokeLong(Object arg0) {
        try {
            Class clazz = LongInvoker5.clazz;
            Method method = LongInvoker5.method;
            if (method == null) {
                String obfuscatedClassName = StringResolver.resolve("42410");
                String methodName = StringResolver.resolve("42411");
                try {
                    clazz = ReflectionUtils.forName(obfuscatedClassName);
                    LongInvoker5.clazz = clazz;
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
                            // Climbs to the superclass when the method is not declared at the
                            // current level.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                // Needed when the method is not public.
                method.setAccessible(true);
                LongInvoker5.method = method;
            }
            Object[] args = new Object[] {  };
            try {
                // arg0 must be an instance of the declaring class, or invoke throws
                // IllegalArgumentException. A null arg0 throws NullPointerException unless the
                // method is static. The Long result is unboxed, so a null result throws
                // NullPointerException.
                return (long) method.invoke(arg0, args);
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
        // The unchecked cast to T, inferred as RuntimeException, lets checked exceptions escape
        // undeclared.
        throw (T) thrown;
    }

}
