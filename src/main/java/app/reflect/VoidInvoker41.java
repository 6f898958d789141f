/*
 * Calls a no-argument method on a given object through reflection and ignores what it returns.
 * callVoid resolves the class and method names with StringResolver and loads the class. It finds
 * the method by public lookup or among declared methods up the superclass chain, and caches it
 * statically so later calls reuse it. Failures are rethrown with their original types.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a method looked up by reflection; the class and method are cached after the first call.
 */
public class VoidInvoker41 {
    private static Class targetClass;
    private static Method targetMethod;

    public static void callVoid(Object thisObject) throws IllegalAccessException {
        try {
            Class tempClass = targetClass;
            Method tempMethod = targetMethod;

            if (tempMethod == null) {
                String className = StringResolver.resolve("61552");
                String methodName = StringResolver.resolve("61553");

                try {
                    tempClass = ReflectionUtils.forName(className);
                    targetClass = tempClass;
                } catch (ClassNotFoundException e) {
                    // Wraps the checked exception as an Error with the same message, which the
                    // outer catch rethrows unchanged.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class[] parameterTypes = new Class[0];
                try {
                    tempMethod = ReflectionUtils.getMethod(tempClass, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // fall back to declared methods, walking up the superclasses
                    Class nextClass = tempClass;
                    // Moves up one superclass per failed search, stopping at the first class that
                    // declares the method.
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
                tempMethod.invoke(thisObject, args);
            } catch (InvocationTargetException e) {
                // Exceptions thrown inside the target reach the caller directly rather than
                // wrapped.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure removes the cast at runtime, and T is inferred as RuntimeException at the call
        // site, so checked throwables need no throws clause.
        throw (T) thrown;
    }
}
