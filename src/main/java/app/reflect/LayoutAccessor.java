/*
 * Obtains an android.text.Layout from an object by reflectively calling a no-argument method named
 * through StringResolver. On the first call the method is sought with ReflectionUtils.getMethod
 * and, failing that, among the declared methods of the class and its superclasses. The result is
 * cached in static fields.
 */
package app.reflect;

import android.text.Layout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class LayoutAccessor {

    private static Class targetClass;

    private static Method targetMethod;

    public static Layout getLayout(Object an_Object) throws Throwable {
        Class clazz;
        Method method;

        // Lookup happens only while nothing is cached; without locking, simultaneous first calls
        // may each perform it.
        if (targetMethod == null) {
            final String className = StringResolver.resolve("59634");
            final String methodName = StringResolver.resolve("59635");
            // base
            try {
                clazz = ReflectionUtils.forName(className);
                targetClass = clazz;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            // method
            final Class[] parameterTypes = new Class[0];
            try {
                method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                // Each failed attempt moves clazz one level up; the loop ends at the first class
                // that declares a matching method.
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
            method.setAccessible(true);
            targetMethod = method;
        }
        clazz = targetClass;
        method = targetMethod;

        Object[] args = new Object[0];

        try {
            return (Layout) method.invoke(an_Object, args);
        } catch (InvocationTargetException e) {
            // Throws the invoked method's own exception instead of the InvocationTargetException
            // wrapping it.
            throw e.getCause();
        }
    }

}
