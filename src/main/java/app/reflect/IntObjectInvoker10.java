/*
 * Calls an int-returning method that takes one object, on the given receiver, through reflection.
 * The class, method name and parameter class are resolved from StringResolver once, and the Method
 * is cached.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntObjectInvoker10 {
    private static Class targetClass;
    private static Method targetMethod;

    public static int invokeIntWithObject(Object obj, Object obj2) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("60656");
            String methodName = StringResolver.resolve("60657");
            Class forName;
            try {
                forName = ReflectionUtils.forName(className);
                targetClass = forName;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // Outside the try, so a failure to load the parameter class or find the method
            // propagates unchanged rather than as NoClassDefFoundError.
            method = ReflectionUtils.findDeclaredMethod(forName, methodName, new Class[]{ReflectionUtils.forName(StringResolver.resolve("60658"))});
            method.setAccessible(true);
            targetMethod = method;
        }
        Object[] objArr = {obj2};
        try {
            // A null result throws NullPointerException on unboxing.
            return ((Integer) method.invoke(obj, objArr)).intValue();
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
