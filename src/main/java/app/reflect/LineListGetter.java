/*
 * Calls a one-argument method that returns a List on the given instance through reflection. The
 * first call resolves the class name, method name and parameter type through StringResolver and
 * caches the Method statically, so later calls go straight to invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class LineListGetter {

    private static Class cachedClass = null;
    /**
     * Only this field decides whether the lookup runs, so any call made while it is still null
     * repeats the whole lookup.
     */
    private static Method cachedMethod = null;

    public static List getLines(Object instance, Object arg1) throws Throwable {
        Object[] args = {arg1};
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String methodName = StringResolver.resolve("40309");
            String className = StringResolver.resolve("40308");
            try {
                clazz = cachedClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, ReflectionUtils.forName(StringResolver.resolve("40310")));
            method.setAccessible(true);
            cachedMethod = method;
        }
        try {
            return (List) method.invoke(instance, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
