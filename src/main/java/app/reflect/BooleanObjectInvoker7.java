/*
 * Calls a one-argument boolean method on the given object via reflection. The class, the method
 * name and the parameter's class all come from StringResolver. The resolved Method is cached
 * statically after the first call.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanObjectInvoker7 {
    private static Class targetClass;
    private static Method targetMethod;

    public static boolean invokeBooleanWithObject(Object obj, Object obj2) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("60768");
            String methodName = StringResolver.resolve("60769");
            Class forName;
            try {
                forName = ReflectionUtils.forName(className);
                targetClass = forName;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // The parameter class is loaded by name as well; any failure here leaves targetMethod
            // null for a retry on the next call.
            method = ReflectionUtils.findDeclaredMethod(forName, methodName, new Class[]{ReflectionUtils.forName(StringResolver.resolve("60770"))});
            method.setAccessible(true);
            targetMethod = method;
        }
        // Only obj2 is an argument; obj is the receiver.
        Object[] objArr = {obj2};
        try {
            Object invoke = method.invoke(obj, objArr);
            return ((Boolean) invoke).booleanValue();
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
