/*
 * Calls a method that takes four floats on a given object through reflection. The class and method
 * names are resolved from StringResolver keys. The first call tries ReflectionUtils.getMethod with
 * four float parameter types, then falls back to findDeclaredMethod on the class and its
 * superclasses. It makes the method accessible and caches it for later calls. Failures leave
 * through rethrow, so exceptions beyond the declared IllegalAccessException can surface.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class RectSetter {


    private static Class targetClass;
    /**
     * Null until the whole lookup succeeds, which means a failed first call is retried on the next
     * one.
     */
    private static Method targetMethod;

    public static void setBounds(Object target, float arg1, float arg2, float arg3, float arg4) throws IllegalAccessException {
        try {
            Class localTargetClass = targetClass;
            Method localTargetMethod = targetMethod;
            if (localTargetMethod==null) {
                String className = StringResolver.resolve("63596");
                String methodName = StringResolver.resolve("63597");
                try {
                    localTargetClass = targetClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    NoClassDefFoundError error = new NoClassDefFoundError(e.getMessage());
                    throw error;
                }
                // Four float parameter types, in the same order as the four arguments packed
                // below.
                Class[] params = {float.class,float.class,float.class,float.class};
                // Falls back to walking up the hierarchy for non-public methods
                try {
                    localTargetMethod = ReflectionUtils.getMethod(localTargetClass, methodName, params);
                } catch (NoSuchMethodException e) {
                    while (true) {
                        try {
                            // Reached again after each miss, one superclass higher, until a match
                            // breaks out of the loop.
                            localTargetMethod = ReflectionUtils.findDeclaredMethod(localTargetClass, methodName, params);
                            break;
                        } catch (NoSuchMethodException ignore) {
                            localTargetClass = localTargetClass.getSuperclass();
                        }
                    }
                }
                localTargetMethod.setAccessible(true);
                targetMethod = localTargetMethod;
            }
            Object[] args = new Object[4];
            // The arguments keep their order. For example, setBounds(t, 1f, 2f, 3f, 4f) packs
            // Float values 1.0, 2.0, 3.0 and 4.0 into positions 0 to 3, and invoke unboxes each
            // one.
            args[0] = arg1;
            args[1] = arg2;
            args[2] = arg3;
            args[3] = arg4;
            try {
                localTargetMethod.invoke(target, args);
            } catch (InvocationTargetException e) {
                Throwable t = e.getCause();
                // Callers get the invoked method's own exception, not InvocationTargetException.
                throw t;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so any throwable, checked or not, propagates unchanged.
        throw (T) thrown;
    }


}
