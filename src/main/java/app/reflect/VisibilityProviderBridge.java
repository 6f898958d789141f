/*
 * Returns a VisibilityAnimatorProvider from a no-argument method reached by reflection, with no
 * caller input at all. On the first call the class and method names are resolved, and the Method
 * is found among public methods or else among declared methods up the superclass chain, then made
 * accessible and cached in static fields. Invoking with the Class object as receiver relies on the
 * method being static.
 */
package app.reflect;

import com.google.android.material.transition.VisibilityAnimatorProvider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VisibilityProviderBridge {

    private static Class targetClass;
    private static Method targetMethod;

    public static VisibilityAnimatorProvider fetchVisibilityProvider() throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String strA = StringResolver.resolve("63624");
            String strB = StringResolver.resolve("63625");
            try {
                cls = ReflectionUtils.forName(strA);
                targetClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = new Class[0];
            try {
                method = ReflectionUtils.getMethod(cls, strB, parameterTypes);
            } catch (NoSuchMethodException e) {
                // Fall back to declared methods, walking up the class hierarchy
                while (true) {
                    try {
                        method = ReflectionUtils.getDeclaredMethod(cls, strB, parameterTypes);
                        break;
                    } catch (NoSuchMethodException e2) {
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            targetMethod = method;
        }
        try {
            // Each call invokes the method again, so the cache holds only the Method and never the
            // provider it returns.
            return (VisibilityAnimatorProvider) method.invoke(cls, new Object[0]);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

}
