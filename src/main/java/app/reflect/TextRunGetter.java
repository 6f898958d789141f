/*
 * Calls a one-argument method that returns a List on the given instance through reflection. The
 * names and the parameter type come from StringResolver on the first call. The declared Method is
 * then made accessible and cached statically, so later calls only build the argument array and
 * invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TextRunGetter {

    private static Class cachedClass = null;
    private static Method cachedMethod = null;

    public static List getTextRuns(Object instance, Object arg1) throws Throwable {
        Object[] args = {arg1};
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String methodName = StringResolver.resolve("40541");
            String className = StringResolver.resolve("40540");
            try {
                clazz = cachedClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // The lookup uses findDeclaredMethod directly, with no public or superclass fallback.
            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, ReflectionUtils.forName(StringResolver.resolve("40542")));
            method.setAccessible(true);
            cachedMethod = method;
        }
        try {
            return (List) method.invoke(instance, args);
        } catch (InvocationTargetException e) {
            // getCause yields the exception the target method itself threw.
            throw e.getCause();
        }
    }
}
