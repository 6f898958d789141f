/*
 * Invokes a no-argument method on a given object by reflection, with no result. reset resolves the
 * class and method names through StringResolver and loads the class. It looks the method up
 * publicly, then among declared methods up the superclass chain, and keeps it in static fields.
 * The lookup repeats on each call until it first succeeds.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a method looked up by reflection; the class and method are cached after the first call.
 */
public class ResetInvoker {
    private static Class targetClass;
    /**
     * Null means unresolved; this cache is the only thing that makes later calls skip the lookup.
     */
    private static Method targetMethod;

    /**
     * IllegalAccessException is declared, yet the catch Throwable below takes it like any other
     * failure and rethrows it unchanged.
     */
    public static void reset(Object thisObject) throws IllegalAccessException {
        try {
            Class tempClass = targetClass;
            Method tempMethod = targetMethod;

            if (tempMethod == null) {
                String className = StringResolver.resolve("61850");
                String methodName = StringResolver.resolve("61851");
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
                // Opens a non-public method found by the fallback; it is placed before caching so
                // the stored method is already callable.
                tempMethod.setAccessible(true);
                targetMethod = tempMethod;
            }
            Object[] args = new Object[0];
            try {
                tempMethod.invoke(thisObject, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so this throw ends each failing path.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
