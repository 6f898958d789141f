/*
 * Calls a no-argument method found by reflection and returns its String result. StringResolver
 * provides the class and method names. The Method is located on the first call, through
 * ReflectionUtils.getMethod or else through a declared-method search up the superclasses, and
 * cached in static fields. Errors propagate through the throws Throwable clause.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a reflected no-argument class method and returns its String result.
 */
public class StringInvoker7 {

    private static Class clazz;
    private static Method method;

    public static String fetchString() throws Throwable {
        Class clazz = StringInvoker7.clazz;
        Method method = StringInvoker7.method;
        // Lookup repeats on each call until a Method has been cached.
        if (method == null) {
            String obfuscatedClassName = StringResolver.resolve("42519");
            String methodName = StringResolver.resolve("42520");
            try {
                clazz = ReflectionUtils.forName(obfuscatedClassName);
                StringInvoker7.clazz = clazz;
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
                        // Only the local class reference climbs; the static field stays the class
                        // first loaded.
                        clazz = clazz.getSuperclass();
                    }
                }
            }
            // Required for a method that is not public.
            method.setAccessible(true);
            StringInvoker7.method = method;
        }
        Object[] args = new Object[] {  };
        try {
            // A non-String result throws ClassCastException, and null is returned unchanged.
            return (String) method.invoke(clazz, args);
        } catch (InvocationTargetException ex) {
            // Rethrows the original exception from the target.
            throw ex.getCause();
        }
    }

}
