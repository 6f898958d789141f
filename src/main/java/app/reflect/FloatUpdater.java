/*
 * Calls a method that takes one float on a given object through reflection. The class and method
 * names are resolved from StringResolver keys on the first call. The method is found with
 * findDeclaredMethod on the loaded class alone, made accessible and cached in the static fields
 * for later calls. Any failure propagates through the declared throws Throwable.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatUpdater {


    private static Class targetClass;
    /**
     * Null until a lookup succeeds; assigned after setAccessible, so a failure leads to a retry on
     * the next call.
     */
    private static Method targetMethod;

    public static void updateFloat(Object target, float arg1) throws Throwable {
        Class localTargetClass = targetClass;
        Method localTargetMethod = targetMethod;
        if (localTargetMethod==null) {
            String className = StringResolver.resolve("63556");
            String methodName = StringResolver.resolve("63557");
            try {
                localTargetClass = targetClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                NoClassDefFoundError error = new NoClassDefFoundError(e.getMessage());
                throw error;
            }
            localTargetMethod = ReflectionUtils.findDeclaredMethod(localTargetClass,methodName,float.class);
            localTargetMethod.setAccessible(true);
            targetMethod = localTargetMethod;
        }
        Object[] args = new Object[1];
        // The float is boxed here; invoke unboxes it to match the float parameter type.
        args[0] = arg1;
        try {
            localTargetMethod.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            // Rethrows the invoked method's own exception in place of InvocationTargetException.
            throw t;
        }
    }


}
