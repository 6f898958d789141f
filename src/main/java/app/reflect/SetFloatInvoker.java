/*
 * Applies a float to the given object by reflectively invoking a method with one float parameter,
 * whose class and name come from StringResolver. The Method is found once and cached.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class SetFloatInvoker {
    private static Class targetClass;
    private static Method targetMethod;

    public static void invokeSetFloat(Object obj, float f) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("62327");
            String methodName = StringResolver.resolve("62328");
            try {
                Class forName = ReflectionUtils.forName(className);
                targetClass = forName;
                // Searches the declared methods of the loaded class for the float parameter
                // signature; a missing method propagates and leaves the cache empty.
                Method findDeclaredMethod = ReflectionUtils.findDeclaredMethod(forName, methodName, new Class[]{Float.TYPE});
                findDeclaredMethod.setAccessible(true);
                targetMethod = findDeclaredMethod;
                method = findDeclaredMethod;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Object[] objArr = {f};
        try {
            // The float is boxed in the array and unboxed by Method.invoke into the float
            // parameter.
            method.invoke(obj, objArr);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
