/*
 * Runs a no-argument void method on the given object, located by reflection from StringResolver
 * names. On first use it tries a public lookup, then searches the declared methods of each
 * superclass in turn. It makes the match accessible and caches it, so later calls go straight to
 * invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidNoArgInvoker25 {
    private static Class targetClass;
    private static Method targetMethod;

    public static void invokeVoidNoArg(Object obj) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("60878");
            String methodName = StringResolver.resolve("60879");
            try {
                cls = ReflectionUtils.forName(className);
                // Cached before the method search; a failed search leaves the class set and
                // targetMethod null, so the whole lookup repeats next time.
                targetClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = new Class[0];
            try {
                method = ReflectionUtils.getMethod(cls, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                // Not a public method: search the declared methods up the class hierarchy
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(cls, methodName, parameterTypes);
                        break;
                    } catch (NoSuchMethodException e2) {
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            targetMethod = method;
        }
        Object[] objArr = new Object[0];
        try {
            // Method.invoke needs obj to be an instance of the declaring class unless the method
            // is static.
            method.invoke(obj, objArr);
        } catch (InvocationTargetException e3) {
            throw e3.getCause();
        }
    }
}
