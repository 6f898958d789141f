/*
 * Calls a method that takes one float on a given object through reflection, with the class and
 * method names resolved from StringResolver keys. The first call looks the method up with
 * findDeclaredMethod on that class only, makes it accessible and caches it. Later calls reuse the
 * cache, and errors propagate through the declared throws Throwable.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatSetter7 {


    private static Class targetClass;
    /**
     * Written after setAccessible succeeds, so a failed lookup leaves it null and is retried on
     * the next call.
     */
    private static Method targetMethod;

    public static void setFloat(Object target, float arg1) throws Throwable {
        Class localTargetClass = targetClass;
        Method localTargetMethod = targetMethod;
        if (localTargetMethod==null) {
            String className = StringResolver.resolve("63477");
            String methodName = StringResolver.resolve("63478");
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
        // Autoboxed to Float, which invoke unboxes back to float for the parameter.
        args[0] = arg1;
        try {
            localTargetMethod.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            // Callers see the invoked method's exception itself, not the reflective wrapper.
            throw t;
        }
    }


}
