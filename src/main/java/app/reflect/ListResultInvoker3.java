/*
 * Calls a method returning a List on a receiver through reflection. The class, method and two
 * parameter-type names all come from StringResolver. The first call resolves them, finds the
 * method directly or by walking up the superclasses, makes it accessible and caches it statically.
 * Later calls only invoke the cached method. Exceptions leave unchanged through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ListResultInvoker3 {
    private static Class loadedClass;
    private static Method cachedMethod;

    public static java.util.List invokeListResult(java.lang.Object arg1, java.lang.Object arg2, java.lang.Object arg3) {
        try {
            Class clazz = loadedClass;
            Method method = cachedMethod;
            
            // Nothing is cached until setAccessible succeeds, so a lookup that throws anywhere is
            // retried in full on the next call.
            if (method == null) {
                String className = StringResolver.resolve("53968");
                String methodName = StringResolver.resolve("53969");
                
                try {
                    clazz = loadedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                
                // Get parameter types
                Class<?>[] paramTypes = new Class<?>[]{
                    ReflectionUtils.forName(StringResolver.resolve("53970")),
                    ReflectionUtils.forName(StringResolver.resolve("53971"))
                };
                
                // Find method with parameter types
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    Class<?> currentClass = clazz;
                    // Tries the loaded class first, then each superclass in turn. The loop ends
                    // only when findDeclaredMethod finds the method; any exception other than
                    // NoSuchMethodException goes straight to rethrow.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(currentClass, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException innerE) {
                            currentClass = currentClass.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                cachedMethod = method;
            }
            
            try {
                // The first argument is the receiver; the other two fill the parameters. The cast
                // only checks that the result is a List, and a null result passes through as null.
                return (java.util.List) method.invoke(arg1, arg2, arg3);
            } catch (InvocationTargetException e) {
                throw e.getCause(); // Re-throw the original exception
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws any Throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure turns this into a plain throw of the original throwable.
        throw (T) thrown;
    }
}
