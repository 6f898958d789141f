/*
 * Reads an int from a no-argument method on the given object. The method is found reflectively by
 * names from StringResolver on the first call and cached for later calls.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntNoArgInvoker7 {
    private static Class targetClass;
    private static Method targetMethod;

    public static int invokeIntNoArg(Object obj) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("62394");
            String methodName = StringResolver.resolve("62395");
            try {
                Class forName = ReflectionUtils.forName(className);
                targetClass = forName;
                // targetClass is already set here, so a failed lookup leaves it cached with
                // targetMethod still null and the next call repeats the search.
                method = ReflectionUtils.findDeclaredMethod(forName, methodName);
                method.setAccessible(true);
                targetMethod = method;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Object[] objArr = new Object[0];
        try {
            // Casting to Integer then unboxing means a null result throws NullPointerException.
            return ((Integer) method.invoke(obj, objArr)).intValue();
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
