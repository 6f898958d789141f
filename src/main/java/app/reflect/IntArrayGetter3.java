/*
 * Fetches an int array from a given object by reflectively invoking a no-argument method.
 * getIntArray resolves the class and method names with StringResolver and loads the class. It
 * finds the method by public lookup or by searching declared methods through the superclasses, and
 * caches it in static fields for later calls. Any failure is rethrown with its original type via
 * sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a method looked up by reflection; the class and method are cached after the first call.
 */
public class IntArrayGetter3 {
    private static Class targetClass;
    private static Method targetMethod;

    /**
     * The declared IllegalAccessException is caught by the catch Throwable below like any other
     * failure, then rethrown unchanged.
     */
    public static int[] getIntArray(Object thisObject) throws IllegalAccessException {
        try {
            Class tempClass = targetClass;
            Method tempMethod = targetMethod;

            if (tempMethod == null) {
                String className = StringResolver.resolve("61588");
                String methodName = StringResolver.resolve("61589");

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
                    // Each pass moves one level up via getSuperclass until a class declares the
                    // no-parameter method.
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
                // A null result casts to null without error, unlike in the helpers that return
                // primitives.
                return (int[]) result;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so this throw marks the end of every failing path.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
