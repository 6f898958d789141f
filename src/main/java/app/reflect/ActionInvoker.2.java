package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Invokes a no-argument method, resolved by name, only for its effect. The result is discarded.
 */
public class ActionInvoker {

    private static Class targetClass;

    private static Method targetMethod;

    public static void invokeAction(Object an_Object) throws Throwable {
        Class clazz;
        Method method;

        if (targetMethod == null) {
            final String className = StringResolver.resolve("59882");
            final String methodName = StringResolver.resolve("59883");
            // base
            try {
                targetClass = ReflectionUtils.forName(className);
                clazz = targetClass;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            // method
            method = ReflectionUtils.findDeclaredMethod(clazz, methodName);
            method.setAccessible(true);
            targetMethod = method;
        }
        clazz = targetClass;
        method = targetMethod;

        Object[] args = new Object[0];

        try {
            method.invoke(an_Object, args);
        } catch (InvocationTargetException e) {
            // Callers receive the target's own exception rather than the reflection wrapper.
            throw e.getCause();
        }
    }

}
