/*
 * Gets an android.text.method.TransformationMethod from an object by invoking a no-argument method
 * through reflection, with its class and name supplied by StringResolver. The method is looked up
 * once, trying ReflectionUtils.getMethod and then the declared methods of the class and its
 * superclasses. It is then made accessible and cached in static fields.
 */
package app.reflect;

import android.text.method.TransformationMethod;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TransformationMethodAccessor {

    private static Class targetClass;

    private static Method targetMethod;

    public static TransformationMethod getTransformationMethod(Object an_Object) throws Throwable {
        Class clazz;
        Method method;

        if (targetMethod == null) {
            final String className = StringResolver.resolve("59743");
            final String methodName = StringResolver.resolve("59744");
            // base
            try {
                clazz = ReflectionUtils.forName(className);
                // Set before the superclass walk, so the cached class stays the one loaded by
                // name.
                targetClass = clazz;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            // method
            final Class[] parameterTypes = new Class[0];
            try {
                method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                        break;
                    } catch (NoSuchMethodException e2) {
                        // retry findDeclaredMethod to find inherited method;
                        clazz = clazz.getSuperclass();
                    }
                }
            }
            // setAccessible allows calling a non-public method found by the declared-method
            // search.
            method.setAccessible(true);
            targetMethod = method;
        }
        clazz = targetClass;
        method = targetMethod;

        Object[] args = new Object[0];

        try {
            return (TransformationMethod) method.invoke(an_Object, args);
        } catch (InvocationTargetException e) {
            // Callers see the target method's own exception rather than the reflection wrapper.
            throw e.getCause();
        }
    }

}
