/*
 * Returns an int obtained by reflectively calling a no-argument method on a given object. getCount
 * looks up the class and method from names given by StringResolver, trying public lookup first and
 * then declared methods up the superclass chain. It caches the result in static fields, so the
 * lookup runs only until it first succeeds. Failures leave via sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a method looked up by reflection; the class and method are cached after the first call.
 */
public class IntGetter11 {
    private static Class targetClass;
    private static Method targetMethod;

    public static int getCount(Object thisObject) {
        try {
            Class tempClass = targetClass;
            Method tempMethod = targetMethod;
            // Null means no lookup has succeeded yet; this is the only check that decides whether
            // to resolve.
            if (tempMethod == null) {
                String className = StringResolver.resolve("61735");
                String methodName = StringResolver.resolve("61736");

                try {
                    tempClass = ReflectionUtils.forName(className);
                    targetClass = tempClass;
                } catch (ClassNotFoundException e) {
                    // Turns the checked exception into an Error that keeps the message; the outer
                    // catch passes it on unchanged.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class[] parameterTypes = new Class[0];
                try {
                    tempMethod = ReflectionUtils.getMethod(tempClass, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // fall back to declared methods, walking up the superclasses
                    Class nextClass = tempClass;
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
                // Unboxes the Integer from invoke, e.g. Integer 42 to 42; a null result throws
                // NullPointerException.
                return (int) result;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast disappears by erasure, so the original throwable is thrown as is.
        throw (T) thrown;
    }
}
