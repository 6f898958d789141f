/*
 * Calls, by reflection, a method that takes an int and a boolean and returns ColorRoles;
 * StringResolver supplies its class and method names. The first call loads the class and finds the
 * method, then caches both in static fields so later calls go straight to invoke.
 */
package app.reflect;

import com.google.android.material.color.ColorRoles;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ColorRolesBridge {
    public static ColorRoles callColorRoles(int color, boolean useHct) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("60603");
            String methodName = StringResolver.resolve("60604");
            // Runs once: it breaks on success or throws, turning the checked miss into an Error
            // that carries the same message.
            while (true) {
                try {
                    cls = ReflectionUtils.forName(className);
                    targetClass = cls;
                    break;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            Class[] parameters = new Class[]{Integer.TYPE, Boolean.TYPE};
            try {
                method = ReflectionUtils.getMethod(cls, methodName, parameters);
            } catch (NoSuchMethodException e) {
                // fall back to declared methods, walking up the superclasses
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(cls, methodName, parameters);
                        break;
                    } catch (NoSuchMethodException ex) {
                        // Each miss moves one level up the superclass chain, so cls can end on an
                        // ancestor of the loaded class.
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            targetMethod = method;
        }
        Object[] arguments = new Object[]{color, useHct};
        try {
            // The Class object is the receiver, which Method.invoke ignores for a static target;
            // color and useHct are boxed here and unboxed to int and boolean.
            Object result = method.invoke(cls, arguments);
            return (ColorRoles) result;
        } catch (InvocationTargetException e2) {
            // Rethrows the target's own exception, not the reflective wrapper.
            throw e2.getCause();
        }
    }

    private static Class targetClass;
    private static Method targetMethod;
}
