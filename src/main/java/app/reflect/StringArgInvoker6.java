/*
 * Calls a one-argument method found by reflection and returns its String result. StringResolver
 * names the class, the method and the parameter type. The Method is resolved on the first call, by
 * public lookup and then by a declared-method search up the superclass chain, and cached in static
 * fields. Failures propagate through throws Throwable, with the target's exception unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a reflected one-argument class method and returns its String result.
 */
public class StringArgInvoker6 {

    private static Class clazz;
    private static Method method;

    public static String invokeStringArg(Object arg0) throws Throwable {
        Class clazz = StringArgInvoker6.clazz;
        Method method = StringArgInvoker6.method;
        if (method == null) {
            String obfuscatedClassName = StringResolver.resolve("42627");
            String methodName = StringResolver.resolve("42628");
            try {
                clazz = ReflectionUtils.forName(obfuscatedClassName);
                StringArgInvoker6.clazz = clazz;
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // The parameter class is loaded outside the handler above, so its absence surfaces as
            // ClassNotFoundException.
            Class[] paramTypes = new Class[] {
                    ReflectionUtils.forName(StringResolver.resolve("42629")),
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
                        // Advances one superclass after each miss.
                        clazz = clazz.getSuperclass();
                    }
                }
            }
            // Lets a method that is not public be called.
            method.setAccessible(true);
            StringArgInvoker6.method = method;
        }
        // arg0 must fit the resolved parameter type, or invoke throws IllegalArgumentException.
        Object[] args = new Object[] { arg0 };
        try {
            // The class object is the receiver, which invoke ignores for a static method. A
            // non-String result throws ClassCastException.
            return (String) method.invoke(clazz, args);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
    }

}
