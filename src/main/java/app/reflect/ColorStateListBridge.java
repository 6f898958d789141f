/*
 * Invokes, by reflection, a two-parameter method that returns a ColorStateList; StringResolver
 * supplies the class name, the method name and both parameter type names. The first call resolves
 * the class and method and caches them in static fields, and later calls reuse them.
 */
package app.reflect;

import android.content.res.ColorStateList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ColorStateListBridge {
    public static ColorStateList callColorStateList(Object instance, Object extra) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("60635");
            String methodName = StringResolver.resolve("60636");
            // Executes once: success breaks out, and a missing class becomes a
            // NoClassDefFoundError with the same message.
            while (true) {
                try {
                    cls = ReflectionUtils.forName(className);
                    targetClass = cls;
                    break;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            // A ClassNotFoundException while loading these parameter types is not converted and
            // propagates unchanged.
            Class[] parameters = new Class[]{ReflectionUtils.forName(StringResolver.resolve("60637")), ReflectionUtils.forName(StringResolver.resolve("60638"))};
            try {
                method = ReflectionUtils.getMethod(cls, methodName, parameters);
            } catch (NoSuchMethodException e) {
                // fall back to declared methods, walking up the superclasses
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(cls, methodName, parameters);
                        break;
                    } catch (NoSuchMethodException ex) {
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            targetMethod = method;
        }
        Object[] arguments = new Object[]{instance, extra};
        try {
            // instance and extra are passed as arguments, not as the receiver; the Class object
            // fills the receiver slot, which invoke ignores for a static method.
            Object result = method.invoke(cls, arguments);
            return (ColorStateList) result;
        } catch (InvocationTargetException e2) {
            throw e2.getCause();
        }
    }

    private static Class targetClass;
    /**
     * Set only after setAccessible returns, so a failed lookup leaves it null and the next call
     * starts the whole lookup again.
     */
    private static Method targetMethod;
}
