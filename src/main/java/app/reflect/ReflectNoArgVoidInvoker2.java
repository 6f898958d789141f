/*
 * Runs a no-parameter instance method on obj, located by reflection, and discards any result. The
 * class and method name come from StringResolver keys. The method is looked up once, first with
 * ReflectionUtils.getMethod and then through declared methods up the superclass chain, and is then
 * made accessible and cached. Exceptions thrown by the target are unwrapped and propagate through
 * the throws Throwable clause.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectNoArgVoidInvoker2 {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static void invokeVoidNoArgs(Object obj) throws Throwable {
        Class cls = cachedClass;
        Method method = cachedMethod;

        if (method == null) {
            try {
                cls = ReflectionUtils.forName(StringResolver.resolve("40557"));
                cachedClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            String methodName = StringResolver.resolve("40558");
            // The empty array selects the overload with no parameters.
            Class[] paramTypes = {};

            method = null;
            try {
                method = ReflectionUtils.getMethod(cls, methodName, paramTypes);
            } catch (NoSuchMethodException e1) {
                // walk up the hierarchy until a declared method matches
                while (method == null) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(cls, methodName, paramTypes);
                    } catch (NoSuchMethodException e) {
                        method = null;
                        cls = cls.getSuperclass();
                    }
                }
            }

            // setAccessible runs before caching, so the stored Method can reach non-public members
            // on every later call.
            method.setAccessible(true);
            cachedMethod = method;
        }

        Object target = obj;
        Object[] args = {};

        try {
            cachedMethod.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable throwable = e.getCause();
            throw throwable;
        }
    }
}
