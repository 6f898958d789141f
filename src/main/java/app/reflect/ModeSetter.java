/*
 * Calls a method that takes one int on a given object through reflection, with the class and
 * method names resolved from StringResolver keys. The first call tries ReflectionUtils.getMethod
 * with an int parameter type. On failure it falls back to findDeclaredMethod, climbing the
 * superclass chain. It then makes the method accessible and caches it for later calls. Any
 * throwable, including one raised by the invoked method, is rethrown through rethrow though
 * setMode declares none.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ModeSetter {


    private static Class targetClass;
    /**
     * Null until the lookup completes and setAccessible succeeds, so a failed lookup is retried on
     * the next call.
     */
    private static Method targetMethod;

    public static void setMode(Object target, int arg1) {
        try {
            Class localTargetClass = targetClass;
            Method localTargetMethod = targetMethod;
            if (localTargetMethod==null) {
                String className = StringResolver.resolve("63929");
                String methodName = StringResolver.resolve("63930");
                try {
                    localTargetClass = targetClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    NoClassDefFoundError error = new NoClassDefFoundError(e.getMessage());
                    throw error;
                }
                // One int parameter type, matching the single boxed argument passed to invoke.
                Class[] params = {int.class};
                // Falls back to walking up the hierarchy for non-public methods
                try {
                    localTargetMethod = ReflectionUtils.getMethod(localTargetClass, methodName, params);
                } catch (NoSuchMethodException e) {
                    while (true) {
                        try {
                            localTargetMethod = ReflectionUtils.findDeclaredMethod(localTargetClass, methodName, params);
                            // The loop exits only here, after a superclass or the class itself
                            // yields the method.
                            break;
                        } catch (NoSuchMethodException ignore) {
                            localTargetClass = localTargetClass.getSuperclass();
                        }
                    }
                }
                localTargetMethod.setAccessible(true);
                targetMethod = localTargetMethod;
            }
            Object[] args = new Object[1];
            // Autoboxed to Integer; invoke unboxes it for the int parameter.
            args[0] = arg1;
            try {
                localTargetMethod.invoke(target, args);
            } catch (InvocationTargetException e) {
                Throwable t = e.getCause();
                throw t;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable escapes unchanged without a checked declaration.
        throw (T) thrown;
    }


}
