/*
 * Calls a one-argument static method by reflection and returns its result as a Long. On the first
 * call StringResolver yields the class name, the method name and the parameter type name. The
 * method is found, made accessible and stored with its class in static fields. Every later call
 * reuses both and only invokes, with the caller's object as the argument.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class LongArgBridge3 {
    private static Class<?> cachedClass;
    private static Method cachedMethod;

    public static Long callLongArg(Object target) throws Throwable {
        Class<?> clazz = cachedClass;
        Method method = cachedMethod;
        Object result;

        // cachedMethod is written last, so any failure before it leaves the lookup to be repeated
        // on the next call.
        if (method == null) {
            String cls = StringResolver.resolve("51499");
            String mtd = StringResolver.resolve("51500");

            try {
                clazz = ReflectionUtils.forName(cls);
                cachedClass = clazz;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            String paramCls = StringResolver.resolve("51501");

            // A missing parameter class is not caught here and leaves through the throws clause as
            // thrown.
            Class<?>[] params = new Class<?>[] { ReflectionUtils.forName(paramCls) };
            try {
                method = ReflectionUtils.getMethod(clazz, mtd, params);
            } catch (NoSuchMethodException ex) {
                // Fall back to declared methods up the class hierarchy
                Class<?> currentClass = clazz;
                // Walks from the loaded class toward its superclasses, one per failed
                // findDeclaredMethod, and stops at the first match.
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
            // The Class object is the receiver, which Method.invoke ignores for a static method;
            // target is the one argument.
            result = method.invoke(clazz, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }

        // A long result comes back boxed as Long, and a null result stays null.
        return (Long) result;
    }
}
