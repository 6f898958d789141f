/*
 * Calls a method that takes one float on a given object through reflection, caching the Method in
 * static fields after the first lookup. The lookup uses only findDeclaredMethod on the loaded
 * class with a float parameter type, with no public-method attempt and no superclass walk.
 * Failures, including the invoked method's own exception, propagate through the declared throws
 * Throwable.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatAssigner {


    private static Class targetClass;
    /**
     * Assigned only after setAccessible succeeds, so a failed lookup is retried on the next call.
     */
    private static Method targetMethod;

    public static void assignFloat(Object target, float arg1) throws Throwable {
        Class localTargetClass = targetClass;
        Method localTargetMethod = targetMethod;
        if (localTargetMethod==null) {
            String className = StringResolver.resolve("63516");
            String methodName = StringResolver.resolve("63517");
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
        // The float is boxed to Float here, and invoke unboxes it for the float parameter.
        args[0] = arg1;
        try {
            localTargetMethod.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            throw t;
        }
    }


}
