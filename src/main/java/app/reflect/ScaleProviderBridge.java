/*
 * Returns a ScaleProvider from a method that takes a single boolean. The method is invoked with
 * the Class object as receiver, so it relies on the method being static. On the first call the
 * class and method names are resolved, and the Method is found as a public method or else as a
 * declared one up the superclass chain, then made accessible and cached in static fields.
 * Exceptions are declared as Throwable and pass straight to the caller.
 */
package app.reflect;

import com.google.android.material.transition.ScaleProvider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ScaleProviderBridge {

    private static Class targetClass;
    private static Method targetMethod;

    public static ScaleProvider fetchScaleProvider(boolean a) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String strA = StringResolver.resolve("63587");
            String strB = StringResolver.resolve("63588");
            try {
                cls = ReflectionUtils.forName(strA);
                targetClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = {boolean.class};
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
            // The boolean is autoboxed into the argument array, and invoke unboxes it again.
            return (ScaleProvider) method.invoke(cls, new Object[]{a});
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

}
