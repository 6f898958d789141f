/*
 * Invokes a four-parameter method found by reflection and returns its int result, passing
 * thisObject, arg, initValue and increaseMax as the arguments. computeIntWithArgs resolves the
 * class, the method name and the two leading parameter classes through StringResolver. It searches
 * public methods, then declared ones, and caches the method in static fields. It declares throws
 * Throwable instead of using sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a method looked up by reflection, passing all arguments as its parameters;
 * the class and method are cached after the first call.
 */
public class IntQuadInvoker {
    private static Class targetClass;
    private static Method targetMethod;

    public static int computeIntWithArgs(Object thisObject, Object arg, int initValue, int increaseMax) throws Throwable {
        Class tempClass = targetClass;
        Method tempMethod = targetMethod;

        if (tempMethod == null) {
            String className = StringResolver.resolve("61925");
            String methodName = StringResolver.resolve("61926");

            try {
                tempClass = ReflectionUtils.forName(className);
                targetClass = tempClass;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // These forName calls are outside the wrapping try, so a missing parameter class
            // propagates as ClassNotFoundException.
            Class[] parameterTypes = new Class[]{ReflectionUtils.forName(StringResolver.resolve("61927")),
                    ReflectionUtils.forName(StringResolver.resolve("61928")), int.class, int.class};
            try {
                tempMethod = ReflectionUtils.getMethod(tempClass, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                // fall back to declared methods, walking up the superclasses
                while (true) {
                    try {
                        tempMethod = ReflectionUtils.findDeclaredMethod(tempClass, methodName, parameterTypes);
                        break;
                    } catch (NoSuchMethodException nsme) {
                        // Unlike the other helpers, this walk reassigns tempClass itself. After a
                        // fallback, tempClass holds the class that declared the method, while
                        // targetClass keeps the loaded one.
                        tempClass = tempClass.getSuperclass();
                    }
                }
            }
            tempMethod.setAccessible(true);
            targetMethod = tempMethod;
        }

        Object[] args = new Object[]{thisObject, arg, initValue, increaseMax};
        try {
            Object result = tempMethod.invoke(tempClass, args);
            // Unboxes the Integer result; a null result would raise NullPointerException.
            return (int) result;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
