/*
 * Calls a no-argument method found by reflection and returns its result as an int. StringResolver
 * gives the class name and the method name. The Method is looked up on the first call, by public
 * lookup and then by a declared-method search up the superclass chain, and cached in static
 * fields. Failures are not wrapped: they propagate through the throws Throwable clause.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a reflected no-argument class method and returns its int result.
 */
public class IntInvoker6 {

    private static Class clazz;
    private static Method method;

    public static int fetchInt() throws Throwable {
        Class clazz = IntInvoker6.clazz;
        Method method = IntInvoker6.method;
        if (method == null) {
            String obfuscatedClassName = StringResolver.resolve("42744");
            String methodName = StringResolver.resolve("42745");
            try {
                clazz = ReflectionUtils.forName(obfuscatedClassName);
                IntInvoker6.clazz = clazz;
            } catch (ClassNotFoundException ex) {
                // A missing class becomes NoClassDefFoundError.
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
                        // Each miss climbs one superclass before the declared lookup is tried
                        // again.
                        clazz = clazz.getSuperclass();
                    }
                }
            }
            // Needed to call a method that is not public.
            method.setAccessible(true);
            IntInvoker6.method = method;
        }
        Object[] args = new Object[] {  };
        try {
            // Unboxing the result throws ClassCastException for a non-Integer value and
            // NullPointerException for null. The class object as receiver only works when the
            // method is static.
            return (int) method.invoke(clazz, args);
        } catch (InvocationTargetException ex) {
            // Passes on the target's own exception.
            throw ex.getCause();
        }
    }

}
