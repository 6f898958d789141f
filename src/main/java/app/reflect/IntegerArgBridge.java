/*
 * Calls a one-argument static method, found by reflection, and returns its result as an Integer.
 * On first use StringResolver supplies the class name, the method name and the parameter type
 * name. The method is looked up, made accessible and stored with its class in static fields. Later
 * calls reuse both and do only the invoke, passing the caller's object as the sole argument.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntegerArgBridge {
    private static Class<?> cachedClass;
    private static Method cachedMethod;

    public static Integer callIntegerArg(Object target) throws Throwable {
        Class<?> clazz = cachedClass;
        Method method = cachedMethod;
        Object result;

        // A failed lookup leaves cachedMethod null, so the next call repeats every step here.
        if (method == null) {
            String cls = StringResolver.resolve("51433");
            String mtd = StringResolver.resolve("51434");

            try {
                clazz = ReflectionUtils.forName(cls);
                cachedClass = clazz;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            String argCls = StringResolver.resolve("51435");
            // The parameter class is looked up outside any try, so a missing one leaves through
            // the throws clause rather than as NoClassDefFoundError.
            Class<?>[] params = new Class<?>[] { ReflectionUtils.forName(argCls) };
            try {
                method = ReflectionUtils.getMethod(clazz, mtd, params);
            } catch (NoSuchMethodException ex) {
                // Fall back to declared methods up the class hierarchy
                Class<?> currentClass = clazz;
                // Climbs one superclass after each failed findDeclaredMethod until a class yields
                // the method.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(currentClass, mtd, params);
                        break;
                    } catch (NoSuchMethodException ignore) {
                        currentClass = currentClass.getSuperclass();
                    }
                }
            }

            method.setAccessible(true);
            cachedMethod = method;
        }

        Object[] args = new Object[] { target };
        try {
            // clazz, cached with the method, is the receiver; Method.invoke ignores the receiver
            // for a static method.
            result = method.invoke(clazz, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }

        // An int result arrives already boxed, so the cast returns it; a null result stays null.
        return (Integer) result;
    }
}
