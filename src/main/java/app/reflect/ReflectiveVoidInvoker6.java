/*
 * Calls a one-argument method on a given object, finding it by reflection from resolved class,
 * method and argument-type names on the first call only. The Method is made accessible and cached
 * in a static field, so later calls skip the lookup and go straight to invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

// Class with cached reflection for void method with one argument
public class ReflectiveVoidInvoker6 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static void invokeWithArgument(Object obj, Object arg) throws Throwable {
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String className = StringResolver.resolve("40185");
            String methodName = StringResolver.resolve("40186");
            try {
                clazz = ReflectionUtils.forName(className);
                cachedClass = clazz;
            } catch (ClassNotFoundException e) {
                // A missing class is turned into NoClassDefFoundError, an unchecked Error that
                // keeps the original message.
                throw new NoClassDefFoundError(e.getMessage());
            }

            Class argClass = ReflectionUtils.forName(StringResolver.resolve("40187"));
            // The lookup covers only the resolved class's own declared methods whose single
            // parameter matches argClass.
            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, argClass);
            method.setAccessible(true);
            cachedMethod = method;
        }

        try {
            method.invoke(obj, arg);
        } catch (InvocationTargetException e) {
            // This unwraps the exception thrown inside the target method, so callers see it
            // directly rather than an InvocationTargetException.
            throw e.getCause();
        }
    }
}
