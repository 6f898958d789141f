/*
 * Calls a method that takes one double and returns a double, on a class whose name and method name
 * come from StringResolver. The first successful call loads the class, finds the method, makes it
 * accessible and caches it in static fields. Later calls only box the argument, invoke and unbox
 * the result.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DoubleDoubleBridgeA {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static double invokeDoubleOfDouble(double value) throws Throwable {
        Class cls = cachedClass;
        Method method = cachedMethod;
        // The lookup runs only while cachedMethod is null. Because that field is written last, a
        // call that fails partway leaves it null and the next call retries.
        if (method == null) {
            String className = StringResolver.resolve("60119");
            String methodName = StringResolver.resolve("60120");
            try {
                cls = ReflectionUtils.forName(className);
                cachedClass = cls;
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // The parameter is the primitive double.class, so a method declared with a boxed
            // Double parameter would not match.
            Class[] params = new Class[]{double.class};
            try {
                method = ReflectionUtils.getMethod(cls, methodName, params);
            } catch (NoSuchMethodException ex) {
                // Fall back to declared methods, walking up the class hierarchy.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(cls, methodName, params);
                        break;
                    } catch (NoSuchMethodException e) {
                        // The search moves to the superclass. Once found, cls refers to the
                        // declaring class, while cachedClass keeps the class first loaded.
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] methodArgs = new Object[]{value};
        try {
            // For example, value 2.5 is autoboxed to a Double, passed to invoke and the returned
            // Double is unboxed. A null result throws NullPointerException here.
            return (double) (Double) method.invoke(cls, methodArgs);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
    }
}
