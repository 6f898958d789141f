/*
 * Invokes a no-argument method returning a Lottie AnimatableShapeValue on the given receiver. The
 * class and method are resolved by names from StringResolver on the first call, and the accessible
 * Method is cached statically. The method declares throws Throwable rather than rethrowing
 * unchecked, so callers must catch or declare any failure.
 */
package app.reflect;

import com.airbnb.lottie.model.animatable.AnimatableShapeValue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveShapeCall {
    private static Class targetClass;
    private static Method targetMethod;

    public static AnimatableShapeValue invokeForShapeValue(Object obj) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        // Lookup happens only while no Method is cached; a failure leaves the cache empty for a
        // retry.
        if (method == null) {
            String className = StringResolver.resolve("38244");
            String methodName = StringResolver.resolve("38245");
            try {
                cls = ReflectionUtils.forName(className);
                targetClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class searchClass = cls;
            Class[] parameterTypes = new Class[0];
            try {
                method = ReflectionUtils.getMethod(searchClass, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                // Fall back to declared methods, walking up the superclass chain
                for (; ; ) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(searchClass, methodName, parameterTypes);
                        break;
                    } catch (NoSuchMethodException e2) {
                        searchClass = searchClass.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            targetMethod = method;
        }
        Object[] args = new Object[0];
        try {
            return (AnimatableShapeValue) method.invoke(obj, args);
        } catch (InvocationTargetException e) {
            // Rethrows the target's own exception, which the throws Throwable clause allows
            // directly.
            throw e.getCause();
        }
    }
}
