/*
 * Calls a void method that takes an object and two floats on the given receiver. The class, method
 * name and first parameter's class are resolved through StringResolver on the first call, and the
 * Method is cached.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidObjectFloatsInvoker {
    private static Class targetClass;
    private static Method targetMethod;

    public static void invokeVoidWithObjectAndFloats(Object obj, Object obj2, float f, float f2) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("61063");
            String methodName = StringResolver.resolve("61064");
            Class forName;
            try {
                forName = ReflectionUtils.forName(className);
                targetClass = forName;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // Runs outside the try, so a ClassNotFoundException for the parameter class propagates
            // as is rather than as NoClassDefFoundError.
            method = ReflectionUtils.findDeclaredMethod(forName, methodName, new Class[]{ReflectionUtils.forName(StringResolver.resolve("61065")), Float.TYPE, Float.TYPE});
            method.setAccessible(true);
            targetMethod = method;
        }
        // obj is the receiver and is not part of the argument array.
        Object[] objArr = {obj2, Float.valueOf(f), Float.valueOf(f2)};
        try {
            method.invoke(obj, objArr);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
