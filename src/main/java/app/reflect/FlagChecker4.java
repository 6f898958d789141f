/*
 * Returns the boolean result of a no-argument method invoked by reflection on a given object.
 * checkFlag resolves the class and method and caches them in static fields, then invokes the
 * method. Unlike the helpers with sneakyThrow, it declares throws Throwable, so callers must catch
 * or declare Throwable themselves.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a method looked up by reflection; the class and method are cached after the first call.
 */
public class FlagChecker4 {
    private static Class targetClass;
    private static Method targetMethod;

    public static boolean checkFlag(Object thisObject) throws Throwable {
        Class tempClass = targetClass;
        Method tempMethod = targetMethod;

        // The lookup runs again on each call until one call resolves the method, since only
        // targetMethod is tested.
        if (tempMethod == null) {
            String className = StringResolver.resolve("61886");
            String methodName = StringResolver.resolve("61887");

            try {
                tempClass = ReflectionUtils.forName(className);
                targetClass = tempClass;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            Class[] parameterTypes = new Class[0];
            try {
                tempMethod = ReflectionUtils.getMethod(tempClass, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                // fall back to declared methods, walking up the superclasses
                Class nextClass = tempClass;
                // Climbs from tempClass through getSuperclass until some class declares the method
                // with no parameters.
                while (true) {
                    try {
                        tempMethod = ReflectionUtils.findDeclaredMethod(nextClass, methodName, parameterTypes);
                        break;
                    } catch (NoSuchMethodException nsme) {
                        nextClass = nextClass.getSuperclass();
                    }
                }
            }
            tempMethod.setAccessible(true);
            targetMethod = tempMethod;
        }

        Object[] args = new Object[0];
        try {
            Object result = tempMethod.invoke(thisObject, args);
            return (boolean) result;
        } catch (InvocationTargetException e) {
            // The target's own exception propagates directly through the throws Throwable clause.
            throw e.getCause();
        }
    }
}
