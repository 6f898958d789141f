/*
 * Calls a one-boolean-parameter instance method on the given object by reflection, with the class
 * and method names supplied by StringResolver. The first call loads the class, finds the method,
 * first through getMethod and then by searching declared methods up the superclass chain, makes it
 * accessible and caches it. Later calls only invoke. Any return value is dropped, and exceptions
 * from the method are unwrapped before reaching the caller.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidFlagSetterBridge {
    private static Class<?> cachedClass;
    private static Method cachedMethod;

    public static void setFlag(Object target, boolean flag) throws Throwable {
        Class<?> clazz = cachedClass;
        Method method = cachedMethod;

        // A failed lookup leaves cachedMethod null, so the next call retries from the start.
        if (method == null) {
            String cls = StringResolver.resolve("40343");
            String mtd = StringResolver.resolve("40344");

            try {
                clazz = ReflectionUtils.forName(cls);
                cachedClass = clazz;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            // The parameter is the primitive boolean type, so only a method taking boolean
            // matches; one taking Boolean would not.
            Class<?>[] params = new Class<?>[] { boolean.class };
            try {
                method = ReflectionUtils.getMethod(clazz, mtd, params);
            } catch (NoSuchMethodException ex) {
                // Fall back to declared methods up the class hierarchy
                Class<?> currentClass = clazz;
                // Moves up one superclass after each failed findDeclaredMethod, stopping at the
                // first class that declares the method.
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

        // flag is boxed here and unboxed by invoke to match the primitive parameter.
        Object[] args = new Object[] { flag };
        try {
            // target is the receiver and must be an instance of the declaring class.
            method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
