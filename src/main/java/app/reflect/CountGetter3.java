/*
 * Reads an int from a given object by reflectively calling a no-argument method on it. On the
 * first successful call, getSize resolves the class and method names through StringResolver and
 * loads the class. It finds the method publicly or among the declared methods of the class and its
 * superclasses, and keeps it in static fields for reuse. Failures are rethrown unchecked with
 * their original types.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a method looked up by reflection; the class and method are cached after the first call.
 */
public class CountGetter3 {
    private static Class targetClass;
    /**
     * This field is tested instead of targetClass because only a non-null method proves that
     * resolution finished.
     */
    private static Method targetMethod;

    public static int getSize(Object thisObject) {
        try {
            Class tempClass = targetClass;
            Method tempMethod = targetMethod;

            if (tempMethod == null) {
                String className = StringResolver.resolve("61774");
                String methodName = StringResolver.resolve("61775");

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
                    while (true) {
                        try {
                            tempMethod = ReflectionUtils.findDeclaredMethod(nextClass, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException nsme) {
                            nextClass = nextClass.getSuperclass();
                        }
                    }
                }
                // Needed when the fallback found a non-public method; it is done before caching so
                // every later invoke can reach it.
                tempMethod.setAccessible(true);
                targetMethod = tempMethod;
            }

            Object[] args = new Object[0];
            try {
                Object result = tempMethod.invoke(thisObject, args);
                // invoke boxes the int, e.g. Integer 7, and the cast unboxes it back to 7.
                return (int) result;
            } catch (InvocationTargetException e) {
                // getCause gives the target's own exception, so callers never see
                // InvocationTargetException from here.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
